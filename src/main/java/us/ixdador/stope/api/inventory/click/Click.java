package us.ixdador.stope.api.inventory.click;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.inventory.click.ClickRules;

/**
 * A single click.
 *
 * @param slot   the container index of the clicked slot
 * @param button the button, depending on the action
 * @param action the click action
 * @throws IllegalArgumentException if {@code slot} is negative or {@code action}
 *                                  does not take {@code button}
 */
@ApiStatus.Experimental
public record Click(int slot, int button, ClickAction action) {
    public Click {
        Objects.requireNonNull(action, "action");
        // Only the lower bound is checked; the slot is not compared with any menu's size.
        if (slot < 0) {
            throw new IllegalArgumentException("Slot " + slot + " is not a menu slot");
        }
        // Which buttons an action takes is decided by ClickRules; a refused pair never becomes a
        // Click.
        if (!ClickRules.buttonAllowed(action, button)) {
            throw new IllegalArgumentException(
                    "Button " + button + " is not one " + action + " takes");
        }
    }
}
