package us.ixdador.stope.api.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1058;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.client.screen.BarMath;
import us.ixdador.stope.impl.client.screen.FluidTiles;
import us.ixdador.stope.impl.client.screen.FluidSprites;

/**
 * Draws the pieces {@link GuiRegion} describes, anywhere on a screen. Each call is one draw step;
 * the pose state is the caller's.
 */
@ApiStatus.Experimental
public final class GuiDraw {
    private GuiDraw() {}

    /** Draws the whole region with its top-left corner at {@code (x, y)}. */
    public static void region(class_332 graphics, GuiRegion region, int x, int y) {
        // Offset 0,0 and the region's full size draw all of it.
        draw(graphics, region, x, y, 0, 0, region.width(), region.height());
    }

    /**
     * Draws a part of the region filled left to right. {@code fraction} runs from empty (0) to
     * full (1); a fill that rounds to nothing draws nothing.
     */
    public static void barFromLeft(class_332 graphics, GuiRegion region, int x, int y, float fraction) {
        int shown = BarMath.filled(Objects.requireNonNull(region, "region").width(), fraction);
        if (shown > 0) {
            draw(graphics, region, x, y, 0, 0, shown, region.height());
        }
    }

    /**
     * Draws a part of the region filled bottom to top. {@code fraction} runs from empty (0) to
     * full (1); a fill that rounds to nothing draws nothing.
     */
    public static void barFromBottom(class_332 graphics, GuiRegion region, int x, int y, float fraction) {
        int shown = BarMath.filled(Objects.requireNonNull(region, "region").height(), fraction);
        if (shown == 0) {
            return; // a bar that rounds to nothing draws nothing
        }
        // For a region 20 high at 5 shown, skipped is 15. The bottom 5 rows are drawn from v+15
        // onto y+15, so the bar grows upward from a fixed bottom.
        int skipped = region.height() - shown;
        draw(graphics, region, x, y, 0, skipped, region.width(), shown);
    }

    /**
     * Fills {@code area} with a fluid's still texture from the bottom up to {@code fraction} full,
     * tinted to the fluid's colour. Draws nothing for an empty fluid, a fluid without a sprite or a
     * fraction that rounds to no height. The texture is tiled and clipped to the filled part.
     */
    public static void fluidFromBottom(class_332 graphics, FluidAmount fluid, GuiArea area, float fraction) {
        Objects.requireNonNull(graphics, "graphics");
        Objects.requireNonNull(area, "area");
        if (Objects.requireNonNull(fluid, "fluid").isEmpty()) {
            return;
        }
        int shown = FluidTiles.shown(area.height(), fraction);
        if (shown == 0) {
            return; // a fill that rounds to nothing draws nothing
        }
        class_1058 sprite = FluidSprites.still(fluid);
        if (sprite == null) {
            return;
        }
        // The tint is read as ARGB. For example 0x80336699 gives alpha 128/255, about 0.5, and red
        // 0x33/255.
        int tint = FluidSprites.tint(fluid);
        float alpha = tint >>> 24 == 0 ? 1f : (tint >>> 24) / 255f; // an unset alpha byte is opaque
        int bottom = area.y() + area.height();
        // For an area at y 10, 32 high, with 20 shown: bottom is 42 and top is 22.
        int top = bottom - shown;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor((tint >> 16 & 0xFF) / 255f, (tint >> 8 & 0xFF) / 255f,
                (tint & 0xFF) / 255f, alpha);
        // Clip to the filled part of the area; the 16x16 tiles below may run past it.
        graphics.method_44379(area.x(), top, area.x() + area.width(), bottom);
        // Rows and columns cover the shown height and the width. Partial edge tiles are cut by the
        // clip.
        int rows = FluidTiles.rows(shown);
        int columns = FluidTiles.columns(area.width());
        for (int row = 0; row < rows; row++) {
            int tileY = FluidTiles.rowY(bottom, row);
            for (int column = 0; column < columns; column++) {
                int tileX = FluidTiles.columnX(area.x(), column);
                graphics.method_25298(tileX, tileY, 0, FluidTiles.TILE, FluidTiles.TILE, sprite);
            }
        }
        // Ends the clip set above. No return lies between the two, so they always pair.
        graphics.method_44380();
        // The shader colour is global state; resetting it to white keeps the tint off later draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    /** A tooltip with the given lines at the given mouse position. An empty list draws nothing. */
    public static void tooltip(class_332 graphics, List<class_2561> lines, int mouseX, int mouseY) {
        Objects.requireNonNull(graphics, "graphics");
        if (Objects.requireNonNull(lines, "lines").isEmpty()) {
            return; // nothing to say draws nothing, not an empty box
        }
        graphics.method_51434(class_310.method_1551().field_1772, lines, mouseX, mouseY);
    }

    /**
     * dx and dy shift both the screen and the texture position, so a part of the region lands
     * where it sits in the whole region.
     */
    private static void draw(class_332 graphics, GuiRegion region, int x, int y,
                             int dx, int dy, int w, int h) {
        Objects.requireNonNull(graphics, "graphics");
        Objects.requireNonNull(region, "region");
        // Blend is on only around this one draw, so the texture's alpha takes effect without
        // leaving blend enabled.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_25290(region.texture(),
                x + dx, y + dy,             // where on screen
                region.u() + dx, region.v() + dy, // where on the texture
                w, h,                       // how much to draw
                region.textureWidth(), region.textureHeight()); // the whole texture's size
        RenderSystem.disableBlend();
    }
}
