// Stand-in for Minecraft 1.20.1's Random (yarn net.minecraft.util.math.random.Random): the random source
// interface; create(seed) gives a real seeded generator (class_6677).
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43049(long seed) {
        return new class_6677(seed);
    }

    void method_43052(long seed);

    int method_43054();

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    default int method_43048(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive");
        }
        // Lemire's unbiased bounded draw over the generator's 32-bit output.
        long product = Integer.toUnsignedLong(method_43054()) * bound;
        long low = product & 0xFFFFFFFFL;
        if (low < bound) {
            long threshold = Integer.remainderUnsigned(-bound, bound);
            while (low < threshold) {
                product = Integer.toUnsignedLong(method_43054()) * bound;
                low = product & 0xFFFFFFFFL;
            }
        }
        return (int) (product >>> 32);
    }
}
