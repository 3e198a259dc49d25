package us.ixdador.stope.api.inventory.click;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.inventory.click.Planner;

/**
 * Plans the clicks that turn one menu state into another, within the
 * {@link SlotRules} of the menu.
 *
 * @see us.ixdador.stope.api.inventory.MenuSnapshot
 */
@ApiStatus.Experimental
public final class ClickPlanner {
    /**
     * Static entry points only; the planning is done by Planner.
     */
    private ClickPlanner() {}

    /**
     * Which clicks turn {@code current} into {@code target}.
     *
     * @param containerId the container id of the menu
     * @param stateId     the state id of the current view
     * @param current     the stacks in the menu, indexed by slot
     * @param target      the wanted stacks, indexed by slot
     * @param rules       the rules of the menu's slots
     * @throws NullPointerException     if {@code current} or {@code target} is null
     */
    public static ClickPlan plan(int containerId, int stateId,
                                 List<PlanStack> current, List<PlanStack> target, SlotRules rules) {
        // Only the two lists are checked here; rules is passed on to Planner as given.
        return Planner.plan(containerId, stateId,
                Objects.requireNonNull(current, "current"),
                Objects.requireNonNull(target, "target"),
                rules);
    }

    /**
     * The menu when {@code plan} has been applied to {@code current}.
     *
     * @param current     the stacks in the menu, indexed by slot
     * @param plan        the plan to apply
     * @param rules       the rules of the menu's slots
     * @throws NullPointerException     if {@code current} or {@code plan} is null
     */
    public static List<PlanStack> simulate(List<PlanStack> current, ClickPlan plan, SlotRules rules) {
        // Same checks as plan: current and plan must not be null, rules is handed over unchecked.
        return Planner.simulate(
                Objects.requireNonNull(current, "current"),
                Objects.requireNonNull(plan, "plan"),
                rules);
    }
}
