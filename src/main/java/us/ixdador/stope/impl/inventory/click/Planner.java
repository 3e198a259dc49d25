package us.ixdador.stope.impl.inventory.click;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import us.ixdador.stope.api.inventory.click.Click;
import us.ixdador.stope.api.inventory.click.ClickAction;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.PlanStack;
import us.ixdador.stope.api.inventory.click.SlotRules;

/**
 * Turns two layouts into a click sequence that leaves the container exactly as requested.
 *
 * <p>Only pickup clicks are used, so nothing is ever thrown out of the container. The slots are
 * filled one kind at a time, slots whose target is a full stack first, and every click is applied
 * to the {@link PickupModel} as it is produced.
 */
public final class Planner {
    /**
     * PickupModel treats only button 0 as a left click, so any other button behaves like RIGHT.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private final SlotRules rules;
    private final PlanStack[] slots;
    private final PlanStack[] target;
    private final boolean[] done;
    private final List<Click> clicks = new ArrayList<>();
    private PlanStack cursor = PlanStack.EMPTY;

    /**
     * These arrays are copies of the lists. The caller's layouts are never changed, and slots then
     * follows the model click by click.
     */
    private Planner(List<PlanStack> current, List<PlanStack> target, SlotRules rules) {
        this.rules = rules;
        this.slots = current.toArray(PlanStack[]::new);
        this.target = target.toArray(PlanStack[]::new);
        this.done = new boolean[slots.length];
    }

    /**
     * Plans the sequence turning {@code current} into {@code target}.
     *
     * <p>Layouts that differ in size, break the slot rules, or do not hold the same items of
     * each kind are refused with an {@link IllegalArgumentException}.
     */
    public static ClickPlan plan(int containerId, int stateId, List<PlanStack> current, List<PlanStack> target,
            SlotRules rules) {
        // rules is checked before check() calls it.
        Objects.requireNonNull(rules, "rules");
        check(current, target, rules);
        Planner planner = new Planner(current, target, rules);
        planner.run();
        return new ClickPlan(containerId, stateId, planner.clicks);
    }

    private static void check(List<PlanStack> current, List<PlanStack> target, SlotRules rules) {
        if (current.size() != target.size()) {
            throw new IllegalArgumentException("The layouts have " + current.size() + " and "
                    + target.size() + " slots");
        }
        // This is the net item count per kind: the current layout adds and the target subtracts.
        // For one kind, current 64 + 10 against target 74 nets 0. Using long keeps large sums from
        // overflowing.
        Map<Integer, Long> totals = new HashMap<>();
        for (int i = 0; i < current.size(); i++) {
            PlanStack now = Objects.requireNonNull(current.get(i), "a current stack");
            PlanStack want = Objects.requireNonNull(target.get(i), "a target stack");
            // UNTOUCHED is only meaningful as a target.
            if (now.equals(PlanStack.UNTOUCHED)) {
                throw new IllegalArgumentException("Slot " + i + " is UNTOUCHED now");
            }
            // An UNTOUCHED target skips the whole slot, including its current stack. Its items are
            // neither owed nor available to other slots.
            if (want.equals(PlanStack.UNTOUCHED)) {
                continue;
            }
            if (!want.isEmpty()) {
                if (!rules.accepts(i, want.kind())) {
                    throw new IllegalArgumentException("Slot " + i + " does not take kind " + want.kind());
                }
                int capacity = rules.capacity(i, want.kind());
                if (want.count() > capacity) {
                    throw new IllegalArgumentException("Slot " + i + " holds " + capacity + " of kind "
                            + want.kind() + ", not " + want.count());
                }
            }
            // The model ignores clicks on a non-empty slot that cannot be taken from, so such a
            // slot must already match its target.
            if (!now.equals(want) && !rules.canTake(i)) {
                throw new IllegalArgumentException("Slot " + i + " cannot be taken from, but its target differs");
            }
            if (!now.isEmpty()) {
                totals.merge(now.kind(), (long) now.count(), Long::sum);
            }
            if (!want.isEmpty()) {
                totals.merge(want.kind(), (long) -want.count(), Long::sum);
            }
        }
        for (Map.Entry<Integer, Long> total : totals.entrySet()) {
            if (total.getValue() != 0) {
                throw new IllegalArgumentException("Kind " + total.getKey() + " has " + total.getValue()
                        + " items more in the current layout than in the target");
            }
        }
    }

    private boolean inScope(int slot) {
        // A slot whose target is UNTOUCHED is left as it is.
        return !target[slot].equals(PlanStack.UNTOUCHED);
    }

    private void run() {
        // Insertion order keeps the kinds in the order the targets first name them.
        Set<Integer> kinds = new LinkedHashSet<>();
        for (int i = 0; i < slots.length; i++) {
            if (!inScope(i)) {
                done[i] = true;
            } else if (slots[i].equals(target[i])) {
                done[i] = true;
            }
            // Kinds of slots already done are still collected. The filter below drops those slots,
            // so such a kind may fill nothing.
            if (inScope(i) && !target[i].isEmpty()) {
                kinds.add(target[i].kind());
            }
        }
        // One kind at a time, in the order the targets first name them; within a kind the slots
        // whose target is a full stack are filled before the rest.
        for (int kind : kinds) {
            List<Integer> full = new ArrayList<>();
            List<Integer> partial = new ArrayList<>();
            for (int i = 0; i < slots.length; i++) {
                if (!done[i] && !target[i].isEmpty() && target[i].kind() == kind) {
                    (target[i].count() == rules.capacity(i, kind) ? full : partial).add(i);
                }
            }
            for (int slot : full) {
                fill(slot);
            }
            for (int slot : partial) {
                fill(slot);
            }
        }
        // Done slots need no check. source and parkingSpot never choose a done slot, so nothing
        // clicks one after it is marked.
        for (int i = 0; i < slots.length; i++) {
            if (!done[i] && !slots[i].equals(target[i])) {
                throw new IllegalStateException("Slot " + i + " ended as " + slots[i] + ", not " + target[i]);
            }
        }
        // This is the same empty-cursor condition ServerReplay requires before it reports success.
        if (!cursor.isEmpty()) {
            throw new IllegalStateException("The cursor ended holding " + cursor);
        }
    }

    /** Records a pickup click and applies it to the model. */
    private void click(int slot, int button) {
        clicks.add(new Click(slot, button, ClickAction.PICKUP));
        // Every later decision reads slots and cursor, so each click is applied as soon as it is
        // recorded.
        cursor = PickupModel.click(slots, cursor, slot, button, rules);
    }

    /** Fills one slot to its target, whatever state it and the cursor start in. */
    private void fill(int slot) {
        PlanStack want = target[slot];
        int kind = want.kind();
        // Stops a loop that makes no progress.
        int guard = 0;
        while (!slots[slot].equals(want)) {
            guard++;
            // The limit grows with the layout and the target. With 27 slots and a target of 64, it
            // allows 4 × 91 + 16 = 380 rounds.
            if (guard > 4 * (slots.length + want.count()) + 16) {
                throw new IllegalStateException("No progress filling slot " + slot);
            }
            PlanStack held = slots[slot];
            if (!held.isEmpty() && held.kind() != kind) {
                clearOtherKind(slot, kind);
                continue;
            }
            if (!held.isEmpty() && held.count() > want.count()) {
                // Too many: pick the whole stack up, so the right amount can be put back.
                parkCursor(slot);
                click(slot, LEFT);
                continue;
            }
            // With the slot empty, the whole target count is wanted.
            addItems(slot, want.count() - (held.isEmpty() ? 0 : held.count()));
        }
        done[slot] = true;
    }

    private void clearOtherKind(int slot, int kind) {
        int capacity = rules.capacity(slot, kind);
        // A cursor stack of the wanted kind that fits the slot swaps the other kind out in one click.
        boolean cursorFits = !cursor.isEmpty() && cursor.kind() == kind && cursor.count() <= capacity;
        if (!cursorFits) {
            // A source is only looked for when the cursor is empty, so the pick-up click cannot
            // place or swap anything the cursor holds.
            int source = cursor.isEmpty() ? source(slot, kind) : -1;
            // A source stack larger than the capacity could not swap in one click, because the
            // model refuses swaps that do not fit.
            if (source >= 0 && slots[source].count() <= capacity) {
                click(source, LEFT);
                cursorFits = true;
            }
        }
        if (cursorFits && rules.canTake(slot)) {
            click(slot, LEFT);
        } else {
            // Without a fitting cursor, the cursor is emptied first, so the click lifts the other
            // kind out instead of swapping.
            parkCursor(slot);
            click(slot, LEFT);
        }
        // Whatever came out of the slot is put down elsewhere.
        if (!cursor.isEmpty() && cursor.kind() != kind) {
            parkCursor(slot);
        }
    }

    private void addItems(int slot, int wanted) {
        int kind = target[slot].kind();
        if (cursor.isEmpty() || cursor.kind() != kind) {
            // Put down whatever the cursor holds and pick up the wanted kind.
            parkCursor(slot);
            fetch(slot, kind);
        }
        // One left click places the whole cursor, or fills the slot to capacity; otherwise the
        // missing items are placed one at a time.
        PlanStack held = slots[slot];
        int room = rules.capacity(slot, kind) - (held.isEmpty() ? 0 : held.count());
        // One left click is enough when the cursor holds no more than is wanted, or when what is
        // wanted exactly fills the room, since capacity caps the placement. With 20 wanted, 20
        // room and 64 carried, 20 are placed and 44 stay on the cursor.
        if (cursor.count() <= wanted || wanted == room) {
            click(slot, LEFT);
            return;
        }
        // Here the cursor holds more than is wanted, so each right click places exactly one. With
        // 5 wanted, this takes five clicks.
        for (int i = 0; i < wanted; i++) {
            click(slot, RIGHT);
        }
    }

    private void fetch(int forSlot, int kind) {
        int best = source(forSlot, kind);
        if (best < 0) {
            throw new IllegalStateException("No slot holds kind " + kind + " for slot " + forSlot);
        }
        click(best, LEFT);
    }

    /**
     * The slot to pick {@code kind} up from for {@code forSlot}, or -1: one not yet done, holding
     * the kind and takeable, preferring a slot whose own target is not that kind.
     */
    private int source(int forSlot, int kind) {
        int best = -1;
        for (int i = 0; i < slots.length; i++) {
            if (i == forSlot || done[i] || slots[i].isEmpty() || slots[i].kind() != kind || !rules.canTake(i)) {
                continue;
            }
            // A slot whose target is another kind, or empty, must lose these items anyway, so it
            // is taken at once. A slot targeted at this kind is only a fallback, and the first one
            // found wins.
            if (target[i].isEmpty() || target[i].kind() != kind) {
                return i;
            }
            if (best < 0) {
                best = i;
            }
        }
        return best;
    }

    /** Puts the cursor's stack down, click by click, until the cursor is empty. */
    private void parkCursor(int notHere) {
        int guard = 0;
        while (!cursor.isEmpty()) {
            guard++;
            // With 27 slots this allows 56 put-downs.
            if (guard > 2 * slots.length + 2) {
                throw new IllegalStateException("No room to put down " + cursor);
            }
            int spot = parkingSpot(notHere, cursor.kind(), cursor.count());
            if (spot < 0) {
                throw new IllegalStateException("No room to put down " + cursor + " with slots "
                        + Arrays.toString(slots) + " after " + clicks.size() + " clicks");
            }
            click(spot, LEFT);
        }
    }

    /**
     * Where to put the cursor's stack down, or -1. A slot with room whose target is this kind
     * wins at once; otherwise, in order: an empty slot with an empty target, a slot of this kind
     * with room, an empty slot with another target, and a slot whose target is this kind but
     * which holds another kind the stack can swap with. {@code notHere} is used only if its
     * target is this kind.
     */
    private int parkingSpot(int notHere, int kind, int count) {
        // The indices are ranks 0 to 3, in the order given above. The first slot found wins each
        // rank.
        int[] best = {-1, -1, -1, -1};
        for (int i = 0; i < slots.length; i++) {
            boolean filling = i == notHere;
            // notHere is skipped unless its target is this kind, so items lifted out of it are not
            // put straight back.
            if (filling && (target[i].isEmpty() || target[i].kind() != kind)) {
                continue;
            }
            // Done slots are never disturbed. Slots that cannot be taken from are skipped, so
            // parked items can always be picked up again.
            if (done[i] || !rules.accepts(i, kind) || !rules.canTake(i)) {
                continue;
            }
            PlanStack held = slots[i];
            boolean ownTarget = !target[i].isEmpty() && target[i].kind() == kind;
            // && binds before ||, so room means empty, or the same kind below capacity.
            boolean room = held.isEmpty() || held.kind() == kind && held.count() < rules.capacity(i, kind);
            if (room && ownTarget) {
                return i;
            }
            // A slot without room ranks only as a swap: it must be targeted at this kind, hold
            // another kind, and have the whole stack fit. Full stacks of this kind get -1.
            int rank = !room
                    ? (ownTarget && held.kind() != kind && count <= rules.capacity(i, kind) ? 3 : -1)
                    : held.isEmpty() ? (target[i].isEmpty() ? 0 : 2) : 1;
            if (rank >= 0 && best[rank] < 0) {
                best[rank] = i;
            }
        }
        for (int spot : best) {
            if (spot >= 0) {
                return spot;
            }
        }
        return -1;
    }

    /**
     * Runs {@code plan} against {@code current} under the model and reports where the slots
     * end. This is the same model the planner relies on.
     *
     * <p>It refuses what it cannot model: anything beyond pickup clicks, and a run that leaves
     * the cursor non-empty.
     */
    public static List<PlanStack> simulate(List<PlanStack> current, ClickPlan plan, SlotRules rules) {
        Objects.requireNonNull(rules, "rules");
        for (Click click : plan.clicks()) {
            if (click.action() != ClickAction.PICKUP) {
                throw new PickupModel.OutsideModel("A " + click.action() + " click is outside the model");
            }
        }
        PlanStack[] slots = current.toArray(PlanStack[]::new);
        PlanStack cursor = apply(slots, plan, rules);
        if (!cursor.isEmpty()) {
            throw new PickupModel.OutsideModel("The plan leaves " + cursor + " on the cursor");
        }
        // The result is unmodifiable, and List.of throws if any slot is null.
        return List.of(slots);
    }

    /**
     * Where the slots end under the model: null unless the plan is pure pickup, and without
     * asking whether the final carried stack is empty.
     */
    public static List<PlanStack> layoutAfter(List<PlanStack> current, ClickPlan plan, SlotRules rules) {
        for (Click click : plan.clicks()) {
            if (click.action() != ClickAction.PICKUP) {
                return null;
            }
        }
        PlanStack[] slots = current.toArray(PlanStack[]::new);
        // The final cursor is dropped, so the returned layout may hold fewer items than current.
        apply(slots, plan, rules);
        return List.of(slots);
    }

    private static PlanStack apply(PlanStack[] slots, ClickPlan plan, SlotRules rules) {
        PlanStack cursor = PlanStack.EMPTY;
        for (Click click : plan.clicks()) {
            cursor = PickupModel.click(slots, cursor, click.slot(), click.button(), rules);
        }
        return cursor;
    }
}
