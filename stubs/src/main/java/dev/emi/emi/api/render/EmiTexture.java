// Stand-in for EMI's EmiTexture: one of EMI's textures; nothing is drawn.
package dev.emi.emi.api.render;

public class EmiTexture implements EmiRenderable {
    public static final EmiTexture EMPTY_ARROW = new EmiTexture();

    /**
     * Has no texture or size here, unlike EMI's EmiTexture.
     */
    private EmiTexture() {
    }
}
