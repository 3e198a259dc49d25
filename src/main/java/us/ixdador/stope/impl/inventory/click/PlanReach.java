package us.ixdador.stope.impl.inventory.click;

import net.minecraft.class_1661;
import net.minecraft.class_1703;

import us.ixdador.stope.api.inventory.click.Click;
import us.ixdador.stope.api.inventory.click.ClickAction;
import us.ixdador.stope.api.inventory.click.ClickPlan;

/**
 * Two properties of a plan, checked against the menu a plan will run in.
 */
public final class PlanReach {
    private PlanReach() {
    }

    /**
     * Whether every click of the plan addresses a slot holding one of {@code inventory}'s
     * stacks.
     */
    public static boolean staysInInventory(ClickPlan plan, class_1703 menu, class_1661 inventory) {
        for (Click click : plan.clicks()) {
            int slot = click.slot();
            // The slot must hold this very inventory object, compared by identity. An index past
            // the menu's slot list counts as outside.
            boolean inside = slot < menu.field_7761.size()
                    && menu.field_7761.get(slot).field_7871 == inventory;
            if (!inside) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the plan has no throws, and no quick moves unless the menu is the player's own.
     */
    public static boolean keepsStacksIn(ClickPlan plan, boolean ownMenu) {
        // An empty plan passes. The first offending click ends the check.
        for (Click click : plan.clicks()) {
            if (click.action() == ClickAction.THROW) {
                return false;
            }
            if (click.action() == ClickAction.QUICK_MOVE && !ownMenu) {
                return false;
            }
        }
        return true;
    }
}
