package us.ixdador.stope.api.worldgen;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.class_2680;
import net.minecraft.class_2826;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.worldgen.PaletteCounts;

/**
 * Counts the block states in a chunk section.
 */
@ApiStatus.Experimental
public final class SectionCounts {

    private SectionCounts() {
    }

    /**
     * Counts every cell of {@code section} into the slot of {@code counts} that
     * {@code key} gives for its block state.
     */
    public static void count(class_2826 section, ToIntFunction<? super class_2680> key, int[] counts) {
        // A step of 1 visits every cell.
        count(section, key, counts, 1);
    }

    /**
     * Like {@link #count(class_2826, ToIntFunction, int[])} but samples every
     * {@code step}-th cell per axis; {@code step} must be 1 to 16.
     */
    public static void count(class_2826 section, ToIntFunction<? super class_2680> key, int[] counts, int step) {
        Objects.requireNonNull(section, "section");
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(counts, "counts");
        // With 16 cells per axis, step 4 samples 4 per axis, 64 cells in all. Step 16 samples one
        // per axis.
        if (step < 1 || step > 16) {
            throw new IllegalArgumentException("step must be 1 to 16, was " + step);
        }
        PaletteCounts.count(section, key, counts, step);
    }
}
