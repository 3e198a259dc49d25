package us.ixdador.stope.api.client.render;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1921;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.ClientPlatform;

/**
 * Render settings for blocks and items: render layers and color tints.
 *
 * <pre>{@code
 * BlockRendering.cutout(ModBlocks.FOLIAGE);
 * BlockRendering.itemColor(ModBlocks.FOLIAGE, (stack, layer) -> FoliageColors.defaultColor());
 * }</pre>
 */
@ApiStatus.Experimental
public final class BlockRendering {
    private BlockRendering() {
    }

    /**
     * Renders a see-through block with cut-out transparency: a pixel is either fully opaque or
     * not drawn. Use for leaves, grating, anything with holes.
     */
    public static void cutout(Supplier<? extends class_2248> block) {
        // The block supplier is passed on without being called here.
        ClientPlatform.renderType(Objects.requireNonNull(block, "block"), class_1921.method_23581());
    }

    /**
     * {@link #cutout} with mipmapping.
     */
    public static void cutoutMipped(Supplier<? extends class_2248> block) {
        // This differs from cutout only in the layer passed, which also mipmaps the texture at a
        // distance.
        ClientPlatform.renderType(Objects.requireNonNull(block, "block"), class_1921.method_23579());
    }

    /**
     * Renders a transparent block with full blended transparency, for glass and panels.
     */
    public static void translucent(Supplier<? extends class_2248> block) {
        // Partly transparent pixels blend with what is behind them, unlike cutout.
        ClientPlatform.renderType(Objects.requireNonNull(block, "block"), class_1921.method_23583());
    }

    /**
     * Tints the block as it renders in the world, with a callback deciding the tint from the
     * block's state and position.
     */
    public static void blockColor(Supplier<? extends class_2248> block, class_322 color) {
        // Both the block and the callback must be non-null.
        ClientPlatform.blockColor(Objects.requireNonNull(block, "block"),
                Objects.requireNonNull(color, "color"));
    }

    /** Tints the item with a color callback. */
    public static void itemColor(Supplier<? extends class_1935> item, class_326 color) {
        // This takes any item-like supplier, so a block can be passed to tint its item form, as
        // the example does.
        ClientPlatform.itemColor(Objects.requireNonNull(item, "item"),
                Objects.requireNonNull(color, "color"));
    }
}
