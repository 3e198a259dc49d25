package us.ixdador.stope.api.client.render;

import net.minecraft.class_1163;
import net.minecraft.class_1920;
import net.minecraft.class_1926;
import net.minecraft.class_2338;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * The vanilla foliage colour at a point.
 *
 * <pre>{@code
 * int tinted = color(FoliageColors.at(level, pos));
 * }</pre>
 */
@ApiStatus.Experimental
public final class FoliageColors {
    private FoliageColors() {
    }

    /**
     * The foliage colour at {@code pos}, blended across biomes the way vanilla does. Falls back
     * to the default colour when the level or position is missing, as for item tinting.
     */
    public static int at(@Nullable class_1920 level, @Nullable class_2338 pos) {
        // Either argument being null falls back to the default, so a colour callback can serve
        // both placed blocks and items.
        return level == null || pos == null
                ? defaultColor()
                : class_1163.method_4966(level, pos);
    }

    /** The vanilla foliage default, for item tinting where there is no position to sample. */
    public static int defaultColor() {
        // This is the same value at(null, null) returns.
        return class_1926.method_8341();
    }
}
