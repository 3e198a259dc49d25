package us.ixdador.stope.impl.reaction;

/**
 * The rules of a dispatch over plain data: selection, conditions, cooldowns and the
 * losses threshold, without any world access.
 */
public final class DispatchRules {
    private DispatchRules() {}

    /** Marks a binding that has never fired. */
    public static final long NEVER = Long.MIN_VALUE;

    /** How the dispatch's source relates to {@code when.source_type}. */
    public enum Source { NONE, MATCHING, OTHER }

    /**
     * A binding is fireable when it has never fired or at least {@code cooldownTicks}
     * have passed since it last did.
     */
    public static boolean cooledDown(long now, long lastFired, int cooldownTicks) {
        return lastFired == NEVER || now - lastFired >= cooldownTicks;
    }

    /**
     * The resume time after a reaction started at {@code started}: its cooldown past
     * the start, never earlier than what was already held.
     */
    public static long heldUntil(long heldSoFar, long started, int cooldownTicks) {
        // Example: held until 500, started at 300 with cooldown 100 gives 500; the longer earlier
        // hold is kept.
        return Math.max(heldSoFar, started + cooldownTicks);
    }

    /** Whether the hold has not yet elapsed. */
    public static boolean held(long now, long heldUntil) {
        return now < heldUntil;
    }

    /** {@code leader} and {@code radiusSq} are only read for the selector and a radius filter. */
    public interface Members {
        int size();
        int leader();
        double radiusSq();
        boolean isAdult(int index);
        double distSq(int index);
    }

    /**
     * Whether the binding's {@code when} holds. The roll is passed in rather than drawn,
     * so the same roll takes the same branch.
     */
    public static boolean conditionsHold(BindingSpec.Conditions c, int groupSize,
                                         Source source, double roll) {
        // Bounds of 0 or below are unset; both bounds are inclusive.
        if (c.sizeAtLeast() > 0 && groupSize < c.sizeAtLeast()) return false;
        if (c.sizeAtMost() > 0 && groupSize > c.sizeAtMost()) return false;
        if (c.sourceType() != null && source != Source.MATCHING) return false;
        // Expects roll in [0, 1): chance 0 then never passes, and chance 1.0 skips the roll.
        return c.chance() >= 1.0 || roll < c.chance();
    }

    /**
     * Fills {@code out} with indices into {@link Members} that the selector picks, skipping
     * members outside the radius when one is set. For {@code nearest}, keeps the
     * {@code count} closest.
     *
     * @return how many indices were written to {@code out}
     */
    public static int select(BindingSpec.Who who, int count, Members m, int[] out) {
        // out must have room for size() indices, since every member may be taken before nearest
        // narrows.
        int n = m.size();
        int leader = m.leader();
        double radiusSq = m.radiusSq();
        int k = 0;
        for (int i = 0; i < n; i++) {
            // NaN radiusSq disables the filter, so the comparison is never made against NaN.
            if (!Double.isNaN(radiusSq) && m.distSq(i) > radiusSq) continue;
            boolean take = switch (who) {
                case ALL, NEAREST -> true;  // nearest narrows to count after the walk
                case ADULTS -> m.isAdult(i);
                case BABIES -> !m.isAdult(i);
                case LEADER -> i == leader;
                case FOLLOWERS -> i != leader;
            };
            if (take) out[k++] = i;
        }
        // Sorted only when more than count were taken; otherwise indices stay in member order.
        if (who == BindingSpec.Who.NEAREST && k > count) {
            // insertion sort of the chosen prefix by distance
            for (int pos = 1; pos < k; pos++) {
                int value = out[pos];
                double valueDist = m.distSq(value);
                int j = pos - 1;
                // Strict > keeps the sort stable, so members at equal distance keep member order.
                while (j >= 0 && m.distSq(out[j]) > valueDist) { out[j + 1] = out[j]; j--; }
                out[j + 1] = value;
            }
            k = count;
        }
        return k;
    }

    /**
     * Whether the lost share of the group, out of lost plus remaining, reaches
     * {@code fraction}. Nothing lost never counts.
     */
    public static boolean lossesReached(int lost, int remaining, double fraction) {
        // Example: 3 lost, 5 remaining gives 3/8 = 0.375, below a 0.5 fraction. A zero fraction
        // still needs at least one loss.
        int before = lost + remaining;
        return lost > 0 && before > 0 && (double) lost / before >= fraction;
    }
}
