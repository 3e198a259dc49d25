package us.ixdador.stope.api.inventory.click;

import org.jetbrains.annotations.ApiStatus;

/**
 * The click actions a {@link Click} can carry.
 */
@ApiStatus.Experimental
public enum ClickAction {
    /**
     * A Click always carries one of these four actions.
     */
    PICKUP,
    QUICK_MOVE,
    SWAP,
    THROW,
}
