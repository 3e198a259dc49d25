// Stand-in for Minecraft 1.20.1's Xoroshiro128PlusPlusRandom (yarn
// net.minecraft.util.math.random.Xoroshiro128PlusPlusRandom): a real xoroshiro128++ generator seeded through
// SplitMix64.
package net.minecraft;

public class class_6677 implements class_5819 {
    private long low;
    private long high;

    public class_6677(long seed) {
        method_43052(seed);
    }

    private static long mix(long value) {
        value = (value ^ value >>> 30) * 0xBF58476D1CE4E5B9L;
        value = (value ^ value >>> 27) * 0x94D049BB133111EBL;
        return value ^ value >>> 31;
    }

    @Override
    public void method_43052(long seed) {
        // The game XORs the seed with a fixed constant before both mixes, so the same seed gives a
        // different sequence here.
        low = mix(seed + 0x9E3779B97F4A7C15L);
        high = mix(seed + 2 * 0x9E3779B97F4A7C15L);
        if ((low | high) == 0L) {
            low = 0x9E3779B97F4A7C15L;
        }
    }

    @Override
    public long method_43055() {
        long first = low;
        long second = high;
        long result = Long.rotateLeft(first + second, 17) + first;
        second ^= first;
        low = Long.rotateLeft(first, 49) ^ second ^ second << 21;
        high = Long.rotateLeft(second, 28);
        return result;
    }

    @Override
    public int method_43054() {
        return (int) method_43055();
    }

    @Override
    public boolean method_43056() {
        return (method_43055() & 1L) != 0L;
    }

    @Override
    public float method_43057() {
        return (method_43055() >>> 40) * 0x1.0p-24F;
    }

    @Override
    public double method_43058() {
        return (method_43055() >>> 11) * 0x1.0p-53;
    }
}
