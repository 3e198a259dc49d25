// Stand-in for Minecraft 1.20.1's PalettedContainer (yarn net.minecraft.world.chunk.PalettedContainer): 16x16x16
// values stored for real as palette ids, with a palette of the distinct values in the order they first
// appeared and a storage whose element bits just fit the palette (0 while it holds one value). The palette
// never shrinks, and the game's packed formats and resizing are not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2841<T> {
    private static final int SIZE = 4096;

    private final List<T> entries = new ArrayList<>();
    private final int[] ids = new int[SIZE];
    public class_6561<T> field_34560;

    public class_2841(T defaultValue) {
        entries.add(defaultValue);
        class_2837<T> palette = new class_2837<>() {
            @Override
            public int method_12197() {
                return entries.size();
            }

            @Override
            public T method_12288(int id) {
                return entries.get(id);
            }
        };
        class_6490 storage = new class_6490() {
            @Override
            public int method_15215() {
                return SIZE;
            }

            @Override
            public int method_34896() {
                // Gives the fewest bits that fit, such as 1 for two values and 2 for three or
                // four; the game's block-state containers use at least 4 bits once they hold two
                // values.
                return entries.size() == 1 ? 0 : 32 - Integer.numberOfLeadingZeros(entries.size() - 1);
            }

            @Override
            public void method_39892(int[] out) {
                System.arraycopy(ids, 0, out, 0, SIZE);
            }
        };
        field_34560 = new class_6561<>(storage, palette);
    }

    // the value that was there before
    public T method_35321(int x, int y, int z, T value) {
        int index = class_6563.field_34569.method_38313(x, y, z);
        T old = entries.get(ids[index]);
        int id = entries.indexOf(value);
        if (id < 0) {
            id = entries.size();
            entries.add(value);
        }
        ids[index] = id;
        return old;
    }

    public record class_6561<T>(class_6490 comp_118, class_2837<T> comp_119) {
    }

    public static class class_6563 {
        public static final class_6563 field_34569 = new class_6563(4);

        private final int edgeBits;

        private class_6563(int edgeBits) {
            this.edgeBits = edgeBits;
        }

        public int method_38313(int x, int y, int z) {
            return (y << edgeBits | z) << edgeBits | x;
        }
    }
}
