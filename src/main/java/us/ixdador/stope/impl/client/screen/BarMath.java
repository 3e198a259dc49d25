package us.ixdador.stope.impl.client.screen;

/** The shared filled-part arithmetic of the bar renderers. */
public final class BarMath {

    private BarMath() {
    }

    /** How many of {@code size} pixels to fill for {@code fraction} of capacity: the
     * rounded-down share, all of them at or over full, and none at zero or below. */
    public static int filled(int size, float fraction) {
        // The negated test also sends NaN to 0. Example: size 16 at 0.5 fills 8, and at 0.99 fills
        // 15.
        if (!(fraction > 0))
            return 0;
        if (fraction >= 1)
            return size;
        return (int) (size * fraction);
    }
}
