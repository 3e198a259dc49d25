package us.ixdador.stope.api.client.render;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the paint drawn in each of a painted block's slots.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface PaintSource {
    /** The paint to draw in {@code slot}, or {@code null} for none. */
    @Nullable
    class_2680 paintAt(class_1920 level, class_2338 pos, int slot);
}
