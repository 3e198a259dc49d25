// Stand-in for Minecraft 1.20.1's BlockPos (yarn net.minecraft.util.math.BlockPos): an immutable block position
// with the game's packing into a long (26 bits x, 26 bits z, 12 bits y) done for real.
package net.minecraft;

public class class_2338 extends class_2382 {
    private static final int BITS_XZ = 26;
    private static final int BITS_Y = 12;
    private static final int SHIFT_Z = BITS_Y;
    private static final int SHIFT_X = BITS_Y + BITS_XZ;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1L;
    private static final long MASK_Y = (1L << BITS_Y) - 1L;

    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static long method_10064(int x, int y, int z) {
        return (x & MASK_XZ) << SHIFT_X | (z & MASK_XZ) << SHIFT_Z | (y & MASK_Y);
    }

    public static int method_10061(long packed) {
        return (int) (packed >> SHIFT_X);
    }

    public static int method_10071(long packed) {
        return (int) (packed << (64 - BITS_Y) >> (64 - BITS_Y));
    }

    public static int method_10083(long packed) {
        return (int) (packed << (64 - SHIFT_X) >> (64 - BITS_XZ));
    }

    public static long method_10060(long packed, class_2350 direction) {
        return method_10064(method_10061(packed) + direction.method_10148(), method_10071(packed) + direction.method_10164(),
            method_10083(packed) + direction.method_10165());
    }

    public long method_10063() {
        return method_10064(method_10263(), method_10264(), method_10260());
    }

    public class_2338 method_10069(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10062() {
        return this;
    }
}
