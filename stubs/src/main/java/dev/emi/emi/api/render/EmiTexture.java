// Stand-in for EMI's EmiTexture: one of EMI's textures, known by its id; nothing is drawn.
package dev.emi.emi.api.render;

import net.minecraft.class_2960;

public class EmiTexture implements EmiRenderable {
    public static final EmiTexture EMPTY_ARROW = new EmiTexture(new class_2960("emi", "empty_arrow"));

    public final class_2960 texture;

    private EmiTexture(class_2960 texture) {
        this.texture = texture;
    }
}
