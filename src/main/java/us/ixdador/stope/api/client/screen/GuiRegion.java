package us.ixdador.stope.api.client.screen;

import java.util.Objects;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * A rectangular region of a GUI texture. The region must lie wholly inside the texture.
 */
@ApiStatus.Experimental
public record GuiRegion(
        class_2960 texture,
        /** The region's x position on the texture, in texels. */
        int u,
        /** The region's y position on the texture, in texels. */
        int v,
        /** The region's width, in texels. */
        int width,
        /** The region's height, in texels. */
        int height,
        /** The whole texture's width, in texels. */
        int textureWidth,
        /** The whole texture's height, in texels. */
        int textureHeight
) {
    public GuiRegion {
        Objects.requireNonNull(texture, "texture");
        // Sizes under 1 and negative edges are refused first; the overrun check below relies on
        // positive sizes.
        if (textureWidth < 1 || textureHeight < 1 || width < 1 || height < 1 || u < 0 || v < 0) {
            throw new IllegalArgumentException("region " + width + "x" + height + " at " + u + "," + v
                    + " of " + texture + " (" + textureWidth + "x" + textureHeight + ") has a bad size or edge");
        }
        // Subtracting width from textureWidth cannot overflow, as u + width could. For example, u
        // 240 with width 16 fits a 256 texture exactly, and u 241 is refused.
        if (u > textureWidth - width || v > textureHeight - height) {
            throw new IllegalArgumentException("region " + width + "x" + height + " at " + u + "," + v
                    + " runs past " + texture + " (" + textureWidth + "x" + textureHeight + ")");
        }
    }

    /** A region of a 256 by 256 texture. */
    public static GuiRegion of256(class_2960 texture, int u, int v, int width, int height) {
        // Assumes the texture is 256 by 256 texels. A region past that edge is refused by the
        // checks above.
        return new GuiRegion(texture, u, v, width, height, 256, 256);
    }
}
