package us.ixdador.stope.api.inventory.click;

import java.util.List;

import org.jetbrains.annotations.ApiStatus;

/**
 * A sequence of clicks that turns one configuration of the menu into another,
 * with the container and state ids it was planned against.
 */
@ApiStatus.Experimental
public record ClickPlan(int containerId, int stateId, List<Click> clicks) {
    public ClickPlan {
        // Copied so the plan cannot change afterwards; a null list or null click is refused.
        clicks = List.copyOf(clicks);
    }
}
