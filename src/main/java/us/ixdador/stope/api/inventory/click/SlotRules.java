package us.ixdador.stope.api.inventory.click;

import org.jetbrains.annotations.ApiStatus;

/**
 * The rules of a menu's slots that a {@link ClickPlanner} plans against.
 *
 * <p>Slots are container indices of the menu; kinds are 1-based.</p>
 */
@ApiStatus.Experimental
public interface SlotRules {
    /**
     * Whether {@code slot} accepts items of {@code kind}.
     *
     * @param slot the container index of the slot
     * @param kind the kind; 1-based
     */
    boolean accepts(int slot, int kind);

    /**
     * The number of items of {@code kind} that {@code slot} can hold.
     *
     * @param slot the container index of the slot
     * @param kind the kind; 1-based
     */
    int capacity(int slot, int kind);

    /**
     * Whether items can be taken from {@code slot}.
     *
     * @param slot the container index of the slot
     */
    boolean canTake(int slot);
}
