package us.ixdador.stope.impl.particle;

/**
 * Checks the &ldquo;falling leaves&rdquo; particle chance. The valid range
 * is &gt; 0 and &le; 1.
 */
public final class LeafDropChance {

    private LeafDropChance() {}

    /**
     * Throws when {@code chance} is not above 0 and not at most 1.
     */
    public static void require(float chance) {
        // NaN fails both comparisons, so it is rejected along with 0, negatives and values above
        // 1.
        if (chance > 0 && chance <= 1) return;
        throw new IllegalArgumentException(
                "Falling-leaf chance must be above 0 and at most 1, was " + chance);
    }

    /**
     * Whether {@code roll} falls below {@code chance}.
     */
    public static boolean rolls(float chance, float roll) {
        // Strictly below: chance 0.25 accepts rolls 0.0 to just under 0.25, so a roll of 0.25
        // fails.
        return roll < chance;
    }
}
