package us.ixdador.stope.api.inventory.click;

import org.jetbrains.annotations.ApiStatus;

/**
 * A stack as the planner sees it: a kind and a count of items.
 *
 * <p>Kind 0 with a count of 0 is the empty slot. {@link #UNTOUCHED}, also with a
 * count of 0, marks a slot in a target that is to be left alone.</p>
 *
 * @param kind  0 for an empty slot, the kind of {@link #UNTOUCHED}, or any other
 *              value for a non-empty stack
 * @param count the number of items; 0 exactly for the empty and untouched stacks
 */
@ApiStatus.Experimental
public record PlanStack(int kind, int count) {
    public PlanStack {
        if (count < 0) {
            throw new IllegalArgumentException("A stack of " + count + " items");
        }
        // Count 0 requires kind 0 or UNTOUCHED_KIND; a positive count forbids both. Example: (0,
        // 0) and (UNTOUCHED_KIND, 0) pass, (3, 0) and (0, 5) throw.
        if (count == 0 ? kind != 0 && kind != UNTOUCHED_KIND : kind == 0 || kind == UNTOUCHED_KIND) {
            throw new IllegalArgumentException(
                    "Kind " + kind + " with " + count + " items is not a stack");
        }
    }

    // the kind of UNTOUCHED; the constructor never lets it carry items
    private static final int UNTOUCHED_KIND = Integer.MIN_VALUE;

    public static final PlanStack EMPTY = new PlanStack(0, 0);

    /**
     * A slot in a target that is to be left alone.
     */
    public static final PlanStack UNTOUCHED = new PlanStack(UNTOUCHED_KIND, 0);

    public boolean isEmpty() {
        // UNTOUCHED is not empty by this test, since its kind is not 0.
        return kind == 0;
    }
}
