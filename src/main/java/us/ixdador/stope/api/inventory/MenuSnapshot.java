package us.ixdador.stope.api.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.inventory.click.PlanStack;
import us.ixdador.stope.api.inventory.click.SlotRules;
import us.ixdador.stope.impl.inventory.StackKinds;

/**
 * The observable state of an open menu: the kinds of stacks in its slots, which
 * slots accept how much of each kind, and which slots can be taken from.
 *
 * @see us.ixdador.stope.api.inventory.click.ClickPlanner#plan(int, int, List, List, SlotRules)
 */
@ApiStatus.Experimental
public final class MenuSnapshot {
    /** The stack in each slot, as kinds, in index order. */
    private final List<PlanStack> stacks;
    /** One single-item stack per seen kind, to compare kinds by. */
    private final List<class_1799> kinds;
    /** {@code accepts[slot][kind]}, the kind being 1-based. */
    private final boolean[][] accepts;
    /** {@code capacity[slot][kind]}, the kind being 1-based. */
    private final int[][] capacity;
    private final boolean[] canTake;
    private final SlotRules rules = new Rules();
    private final int containerId;
    private final int stateId;

    private MenuSnapshot(class_1703 menu) {
        this.containerId = menu.field_7763;
        this.stateId = menu.method_37421();

        List<class_1735> slots = menu.field_7761;
        List<class_1799> found = new ArrayList<>();
        List<PlanStack> layout = new ArrayList<>(slots.size());
        for (class_1735 slot : slots) {
            class_1799 stack = slot.method_7677();
            if (stack.method_7960()) {
                layout.add(PlanStack.EMPTY);
                continue;
            }
            // kindIndex gives -1 for an unseen stack, so kind is 0 exactly when the stack is new.
            // Example: slots holding A, empty, B, A give kinds 1, 0, 2, 1 and two samples.
            int kind = kindIndex(found, stack) + 1;
            if (kind == 0) {
                found.add(stack.method_46651(1));
                kind = found.size();
            }
            layout.add(new PlanStack(kind, stack.method_7947()));
        }
        this.stacks = List.copyOf(layout);
        this.kinds = List.copyOf(found);

        // Column 0 stays false and 0 so a 1-based kind indexes directly; the rule lookups still
        // keep kind away from it.
        this.accepts = new boolean[slots.size()][kinds.size() + 1];
        this.capacity = new int[slots.size()][kinds.size() + 1];
        this.canTake = new boolean[slots.size()];
        for (int s = 0; s < slots.size(); s++) {
            class_1735 slot = slots.get(s);
            canTake[s] = mayPickup(slot);
            for (int k = 1; k <= kinds.size(); k++) {
                class_1799 one = kinds.get(k - 1);
                accepts[s][k] = slot.method_7680(one);
                // A slot that refuses a kind gets capacity 0 without being asked.
                capacity[s][k] = accepts[s][k] ? slot.method_7676(one) : 0;
            }
        }
    }

    private static int kindIndex(List<class_1799> found, class_1799 stack) {
        for (int i = 0; i < found.size(); i++) {
            if (StackKinds.sameKind(found.get(i), stack)) return i;
        }
        return -1;
    }

    private static boolean mayPickup(class_1735 slot) {
        // asked without a player; a slot that needs one throws, and then only its stack decides
        try {
            return slot.method_7674(null);
        } catch (NullPointerException e) {
            return !class_1890.method_8224(slot.method_7677());
        }
    }

    /**
     * Take the state of {@code menu}.
     *
     * @param menu the menu to observe
     */
    public static MenuSnapshot of(class_1703 menu) {
        return new MenuSnapshot(Objects.requireNonNull(menu, "menu"));
    }

    /** The container id at the time of observation. */
    public int containerId() {
        return containerId;
    }

    /** The state id at the time of observation. */
    public int stateId() {
        return stateId;
    }

    /** The stack in each slot, in index order. */
    public List<PlanStack> stacks() {
        return stacks;
    }

    /**
     * The kind of item in {@code slot}, or 0 if it is empty.
     *
     * @param slot the slot index
     */
    public int kindOf(int slot) {
        // A slot outside the snapshot throws, as List.get does; an empty slot gives kind 0.
        return stacks.get(slot).kind();
    }

    /**
     * A single item of {@code kind}.
     *
     * @param kind the kind; 1-based
     * @throws IllegalArgumentException if there is no such kind in this snapshot
     */
    public class_1799 stackOf(int kind) {
        // Kind 0, the empty slot, has no sample and is refused here.
        if (kind < 1 || kind > kinds.size()) {
            throw new IllegalArgumentException("No kind " + kind + " in " + this);
        }
        return kinds.get(kind - 1).method_7972();
    }

    /** The menu's slot rules as observed. */
    public SlotRules rules() {
        return rules;
    }

    @Override
    public String toString() {
        return "MenuSnapshot[" + containerId + "/" + stateId
                + ", " + stacks.size() + " slots, " + kinds.size() + " kinds]";
    }

    /**
     * Answers from the arrays filled at construction, so the rules stay those observed then.
     */
    private final class Rules implements SlotRules {
        @Override
        public boolean accepts(int slot, int kind) {
            // Kinds outside 1 to kinds.size(), such as 0 or another snapshot's numbers, give
            // false; a slot outside the menu throws ArrayIndexOutOfBoundsException.
            return kind >= 1 && kind <= kinds.size() && MenuSnapshot.this.accepts[slot][kind];
        }

        @Override
        public int capacity(int slot, int kind) {
            // An unknown kind has capacity 0, the same as a refused one.
            return kind >= 1 && kind <= kinds.size() ? MenuSnapshot.this.capacity[slot][kind] : 0;
        }

        @Override
        public boolean canTake(int slot) {
            return MenuSnapshot.this.canTake[slot];
        }
    }
}
