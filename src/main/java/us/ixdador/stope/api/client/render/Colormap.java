package us.ixdador.stope.api.client.render;

import java.util.Objects;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.Colormaps;

/**
 * A value lookup into a colormap image: an RGB image indexed by two axes, the way
 * {@code minecraft:textures/colormap/foliage.png} is indexed by temperature and rainfall.
 *
 * <pre>{@code
 * public static final Colormap MOSS = Colormap.of(id("colormap/moss"), 0x8B5E3C);
 *
 * // later, wherever the value is wanted:
 * int rgb = MOSS.color(u, v);
 * }</pre>
 */
@ApiStatus.Experimental
public final class Colormap {
    private final Colormaps.Slot slot;

    private Colormap(Colormaps.Slot slot) {
        this.slot = slot;
    }

    /**
     * A lookup into {@code texture}.
     *
     * @param fallback the fallback colour for the lookup; only its RGB bits are kept
     */
    public static Colormap of(class_2960 texture, int fallback) {
        // Alpha is masked off, so 0xFF8B5E3C is kept as 0x8B5E3C. Create each Colormap once and
        // keep it, as the example does with a constant.
        return new Colormap(Colormaps.add(Objects.requireNonNull(texture, "texture"), fallback & 0xFFFFFF));
    }

    /**
     * The colour at a point of the image.
     */
    public int color(int u, int v) {
        return slot.color(u, v);
    }
}
