package us.ixdador.stope.impl.event;

/**
 * A detector for "stepped onto a new block": false when there is no previous position, true when
 * the body was not on the ground last tick (a landing counts as a step), and otherwise true when
 * it is over a different block than before.
 */
public final class FootfallDetector {
    /** Marks that there is no previous position. */
    public static final long NO_POS = Long.MIN_VALUE;

    private FootfallDetector() {}

    /**
     * Positions are compared only for equality. NO_POS is reserved, so no real position may encode
     * to Long.MIN_VALUE.
     */
    public static boolean isStep(long onPos, long lastOnPos, boolean wasOnGround) {
        // The first tick with a position never counts as a step, even when the body landed on it.
        if (lastOnPos == NO_POS) {
            return false;
        }
        if (!wasOnGround) {
            return true;
        }
        return onPos != lastOnPos;
    }
}
