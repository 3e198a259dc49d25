package us.ixdador.stope.impl.group;

import java.util.function.IntPredicate;
import java.util.function.IntToDoubleFunction;

import us.ixdador.stope.api.group.LeaderChoice;

/**
 * Picks a flock's leader among those asked: only the adults if any of them
 * is adult, chosen by size (first asked on a tie) or, for
 * {@link LeaderChoice#OLDEST}, the first one asked. No one asked, or
 * {@link LeaderChoice#NONE}, means no leader.
 */
public final class LeaderPicker {

    private LeaderPicker() {}

    /**
     * @return the index of the leader among {@code n} asked, or -1
     */
    public static int pick(LeaderChoice choice, int n,
                           IntPredicate isAdult, IntToDoubleFunction size) {
        // No one asked, or no leader wanted, answers -1 before either predicate or size is called.
        if (n == 0 || choice == LeaderChoice.NONE) return -1;
        boolean anyAdult = false;
        // Stops at the first adult found; if there is none, every animal asked stays eligible.
        for (int i = 0; i < n && !anyAdult; i++) anyAdult = isAdult.test(i);
        int best = -1;
        double bestSize = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < n; i++) {
            if (anyAdult && !isAdult.test(i)) continue;
            // OLDEST takes the first eligible in asking order; size is never read.
            if (choice == LeaderChoice.OLDEST) return i;
            double s = size.applyAsDouble(i);
            // Strictly greater keeps the first asked on a tie. A NaN or negative-infinite size
            // never wins, so if every eligible size is like that, the answer is -1.
            if (s > bestSize) {
                bestSize = s;
                best = i;
            }
        }
        return best;
    }
}
