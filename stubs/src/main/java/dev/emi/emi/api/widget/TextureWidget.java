// Stand-in for EMI's TextureWidget: keeps its texture and position.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;

public class TextureWidget extends Widget {
    public final EmiTexture texture;

    public TextureWidget(EmiTexture texture, int x, int y) {
        super(x, y);
        this.texture = texture;
    }
}
