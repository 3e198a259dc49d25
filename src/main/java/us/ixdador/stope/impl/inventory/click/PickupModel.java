package us.ixdador.stope.impl.inventory.click;

import us.ixdador.stope.api.inventory.click.PlanStack;
import us.ixdador.stope.api.inventory.click.SlotRules;

/**
 * A pure model of the server's handling of a pickup-style slot click.
 *
 * <p>Anything outside the model is reported, not guessed.
 */
public final class PickupModel {
    private PickupModel() {
    }

    /** Thrown when a layout or click falls outside what the model can say. */
    public static final class OutsideModel extends IllegalArgumentException {
        private static final long serialVersionUID = 1L;

        OutsideModel(String message) {
            super(message);
        }
    }

    /**
     * Applies a pickup click to the slots and returns the new carried stack. Mutates
     * {@code slots}; the caller passes scratch arrays it is free to use.
     */
    public static PlanStack click(PlanStack[] slots, PlanStack cursor, int slot, int button, SlotRules rules) {
        if (slot < 0 || slot >= slots.length) {
            throw new OutsideModel("Slot " + slot + " is not in the menu");
        }
        PlanStack held = slots[slot];
        boolean left = button == 0;
        // This runs before the cursor is looked at, so a non-empty slot that cannot be taken from
        // ignores both taking and placing. An empty one still accepts items.
        if (!held.isEmpty() && !rules.canTake(slot)) {
            // A slot that cannot be taken from leaves everything as it was.
            return cursor;
        }
        if (cursor.isEmpty()) {
            if (held.isEmpty()) {
                return cursor;
            }
            // A right click takes the larger half. From 5 items it takes 3 and leaves 2; from 1
            // item it takes 1.
            int taken = left ? held.count() : (held.count() + 1) / 2;
            slots[slot] = rest(held, held.count() - taken);
            return new PlanStack(held.kind(), taken);
        }
        if (!rules.accepts(slot, cursor.kind())) {
            // A slot that refuses the very kind it already holds is outside the model.
            if (!held.isEmpty() && held.kind() == cursor.kind()) {
                throw new OutsideModel("Slot " + slot + " refuses the kind it holds");
            }
            return cursor;
        }
        int capacity = rules.capacity(slot, cursor.kind());
        if (held.isEmpty() || held.kind() == cursor.kind()) {
            int room = capacity - held.count();
            // A left click places the whole cursor and a right click places one, both capped by
            // room. Math.max stops a slot already over capacity from getting a negative move.
            int moved = Math.max(0, Math.min(left ? cursor.count() : 1, room));
            slots[slot] = new PlanStack(cursor.kind(), held.count() + moved);
            return rest(cursor, cursor.count() - moved);
        }
        // Stacks of different kinds swap only when the whole cursor fits. Otherwise the click
        // changes nothing.
        if (cursor.count() <= capacity) {
            slots[slot] = cursor;
            return held;
        }
        return cursor;
    }

    /**
     * A zero count gives PlanStack.EMPTY, not a zero-count stack that keeps the old kind.
     */
    private static PlanStack rest(PlanStack stack, int count) {
        return count == 0 ? PlanStack.EMPTY : new PlanStack(stack.kind(), count);
    }
}
