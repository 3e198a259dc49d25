package us.ixdador.stope.impl.inventory.click;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.inventory.click.ClickAction;

/**
 * The two facts about click buttons, for both directions: which buttons a packet may carry,
 * and which wire id names each {@link ClickAction}.
 *
 * <p>A swap's button names a hotbar slot, 0-8, or 40 for the offhand. Every other action only
 * ever uses 0 and 1.
 */
public final class ClickRules {
    private static final int OFFHAND = 40;
    private static final int LAST_HOTBAR = 8;

    private ClickRules() {
    }

    /** Whether {@code button} is acceptable for {@code action} in a received packet. */
    public static boolean buttonAllowed(ClickAction action, int button) {
        // A swap accepts exactly ten buttons, 0 to 8 and 40. Buttons 9 to 39 are refused even
        // though they lie between the hotbar and the offhand.
        return action == ClickAction.SWAP
                ? (button >= 0 && button <= LAST_HOTBAR) || button == OFFHAND
                : button == 0 || button == 1;
    }

    /** The wire id for {@code action}. */
    public static int wireId(ClickAction action) {
        // Keep this switch and fromWireId exact inverses. There is no default, so a new
        // ClickAction will not compile here until it is given an id.
        return switch (action) {
            case PICKUP -> 0;
            case QUICK_MOVE -> 1;
            case SWAP -> 2;
            case THROW -> 3;
        };
    }

    /** The action named by {@code id}, or null for an unknown one. */
    @Nullable
    public static ClickAction fromWireId(int id) {
        return switch (id) {
            case 0 -> ClickAction.PICKUP;
            case 1 -> ClickAction.QUICK_MOVE;
            case 2 -> ClickAction.SWAP;
            case 3 -> ClickAction.THROW;
            // Receivers treat a null action as a refused plan, so an unknown id never reaches the
            // menu.
            default -> null;
        };
    }
}
