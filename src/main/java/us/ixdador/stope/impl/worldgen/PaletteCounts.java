package us.ixdador.stope.impl.worldgen;

import java.util.Arrays;
import java.util.function.ToIntFunction;

import net.minecraft.class_2680;
import net.minecraft.class_2826;
import net.minecraft.class_2837;
import net.minecraft.class_2841;
import net.minecraft.class_6490;

/**
 * Counts a section's blocks through its palette: the packed ids are unpacked once, tallied per
 * palette entry, and each entry's state is resolved only once.
 *
 * <p>The id and tally buffers are allocated once per thread and reused.
 */
public final class PaletteCounts {
    private static final int MAX_LOCAL_PALETTE = 256;

    private static final int SIDE = 16;

    private static final class_2841.class_6563 STATES = class_2841.class_6563.field_34569;

    private static final ThreadLocal<Scratch> SCRATCH = ThreadLocal.withInitial(Scratch::new);

    private PaletteCounts() {
    }

    /**
     * Visits the blocks of {@code section}, one in every {@code step} along each axis, and adds
     * one to {@code counts} at each block's {@code key}.
     */
    public static void count(class_2826 section, ToIntFunction<? super class_2680> key, int[] counts, int step) {
        class_2841.class_6561<class_2680> data = section.method_12265().field_34560;
        class_2837<class_2680> palette = data.comp_119();
        class_6490 storage = data.comp_118();
        int blocks = storage.method_15215(); // 4096
        int entries = palette.method_12197();

        if (storage.method_34896() == 0) { // single-value palette: the whole section is one state
            // Ceiling division gives the positions visited per axis: step 3 visits 0, 3, ..., 15,
            // which is 6, so 6 * 6 * 6 = 216 is added.
            int perSide = (SIDE + step - 1) / step;
            counts[key.applyAsInt(palette.method_12288(0))] += perSide * perSide * perSide;
            return;
        }

        // These buffers are shared per thread, so key must not call count again on the same
        // thread.
        Scratch scratch = SCRATCH.get();
        int[] ids = scratch.ids;
        // All 4096 ids are unpacked into the buffer, which is exactly that long.
        storage.method_39892(ids);

        // Palettes with more entries than the tally holds are resolved per block.
        if (entries > MAX_LOCAL_PALETTE) {
            if (step == 1) {
                for (int i = 0; i < blocks; i++) {
                    counts[key.applyAsInt(palette.method_12288(ids[i]))]++;
                }
            } else {
                for (int y = 0; y < SIDE; y += step) {
                    for (int z = 0; z < SIDE; z += step) {
                        for (int x = 0; x < SIDE; x += step) {
                            // The section position is turned into an index into ids.
                            counts[key.applyAsInt(palette.method_12288(ids[STATES.method_38313(x, y, z)]))]++;
                        }
                    }
                }
            }
            return;
        }

        int[] tally = scratch.tally;
        // With b bits per id, no id can reach 1 << b, so only those slots can be nonzero. For
        // example, 4 bits gives 16 slots, and the cap is 256.
        int slots = Math.min(1 << storage.method_34896(), MAX_LOCAL_PALETTE);
        if (step == 1) {
            for (int i = 0; i < blocks; i++) {
                // Ids index the palette, which has at most 256 entries here, so each id fits the
                // tally.
                tally[ids[i]]++;
            }
        } else {
            for (int y = 0; y < SIDE; y += step) {
                for (int z = 0; z < SIDE; z += step) {
                    for (int x = 0; x < SIDE; x += step) {
                        tally[ids[STATES.method_38313(x, y, z)]]++;
                    }
                }
            }
        }
        try {
            for (int id = 0; id < slots; id++) {
                int n = tally[id];
                // Zero tallies are skipped, so states absent from the section are never resolved.
                if (n != 0) {
                    counts[key.applyAsInt(palette.method_12288(id))] += n;
                }
            }
        } finally {
            // This clears the used slots even if key throws, so the reused tally starts at zero on
            // the next call.
            Arrays.fill(tally, 0, slots, 0);
        }
    }

    private static final class Scratch {
        final int[] tally = new int[MAX_LOCAL_PALETTE];
        final int[] ids = new int[4096];
    }
}
