package us.ixdador.stope.api.client.particle;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.FallingLeafParticle;

/**
 * How a leaf particle falls and looks. Build one from
 * {@link #asCherry()} and refine it:
 *
 * <pre>{@code
 * LeafFall large = LeafFall.asCherry().fallSpeed(2.5f);
 * LeafFall tanned = LeafFall.asCherry().tinted(0x8a6a3a);
 * }</pre>
 */
@ApiStatus.Experimental
public final class LeafFall {
    private static final float CHERRY_SPEED = 1.0f;
    /** Allowed range of the fall speed factor. */
    private static final float MIN_SPEED = 0.25f;
    private static final float MAX_SPEED = 4.0f;

    /**
     * One shared instance is enough because both fields are final and every refining method
     * returns a new LeafFall.
     */
    private static final LeafFall CHERRY = new LeafFall(FallingLeafParticle.NO_TINT, CHERRY_SPEED);

    /** RGB tint, or -1 for no tint. */
    private final int tint;
    private final float speed;

    private LeafFall(int tint, float speed) {
        this.tint = tint;
        this.speed = speed;
    }

    /** The cherry leaf: untinted, at full fall speed. */
    public static LeafFall asCherry() {
        return CHERRY;
    }

    /** Tints the leaf with the given RGB. Alpha is ignored. */
    public LeafFall tinted(int rgb) {
        // The alpha byte is masked off, so 0xFF8A6A3A becomes 0x8A6A3A. Even -1 becomes 0xFFFFFF,
        // a white tint, so tinting never gives back "no tint".
        return new LeafFall(rgb & 0xFFFFFF, speed);
    }

    /**
     * Scales the fall speed; the factor must be from 0.25 to 4.0.
     */
    public LeafFall fallSpeed(float factor) {
        // The range test is negated so that NaN, which fails both comparisons, is rejected too.
        if (!(factor >= MIN_SPEED && factor <= MAX_SPEED)) {
            throw new IllegalArgumentException("fall speed must be from " + MIN_SPEED + " to " + MAX_SPEED
                    + ": " + factor);
        }
        // The factor replaces the speed rather than scaling it, so fallSpeed(2f).fallSpeed(2f)
        // falls at 2, not 4.
        return new LeafFall(tint, factor);
    }

    /** RGB tint, or -1 for no tint. */
    int tint() {
        return tint;
    }

    float speed() {
        return speed;
    }

    @Override
    public String toString() {
        return "LeafFall[tint=" + (tint == FallingLeafParticle.NO_TINT ? "none" : String.format("#%06X", tint))
                + ", fallSpeed=" + speed + "]";
    }
}
