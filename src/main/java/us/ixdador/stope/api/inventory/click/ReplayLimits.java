package us.ixdador.stope.api.inventory.click;

import org.jetbrains.annotations.ApiStatus;

/**
 * The limits on the click plans a {@link ClickPlanRoute} takes in.
 *
 * @param maxClicks the most clicks in one plan; at least 1
 * @param maxPlans  the most plans in one window; at least 1
 * @param perTicks  the length of that window in ticks; at least 1
 */
@ApiStatus.Experimental
public record ReplayLimits(int maxClicks, int maxPlans, int perTicks) {
    public ReplayLimits {
        // Zero or negative values are refused. Example: (64, 4, 20) allows plans of up to 64
        // clicks, at most 4 every 20 ticks.
        if (maxClicks < 1 || maxPlans < 1 || perTicks < 1) {
            throw new IllegalArgumentException(
                    "Replay limits must each be at least 1: " + maxClicks + ", " + maxPlans + ", " + perTicks);
        }
    }
}
