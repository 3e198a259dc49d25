/*
 * Holds a fixed-size list of stacks that callers fill and drain through two sets of methods:
 * insert and extract for the transfer engine, and the class_1278 slot methods for vanilla code.
 * The Builder checks the slot limit and the per-face slot numbers, and the private constructor
 * copies the result into final fields. After that, only the contents of the stacks list change. A
 * real (non-simulated) insert or extract that moves something, and a clear, end by calling
 * method_5431, which runs the onChange callback. Face access comes either from per-face bit sets
 * or from a single ItemFaceRule, and build refuses both at once.
 */
package us.ixdador.stope.api.transfer;

import java.util.BitSet;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * A machine's inventory: a fixed list of item stacks, exposed both as a vanilla
 * {@code class_1278} and as an {@link ItemAccess}.
 *
 * <p>On top of the plain slots it adds a per-slot limit, a slot filter, a change
 * callback and per-face rules for which slots can be inserted into or extracted
 * from.
 *
 * <p>Good to know:
 * <ul>
 *   <li>{@link #insert(class_1799, boolean) insert} runs in two passes (matching
 *       stacks first, then empty slots), each in slot order.</li>
 *   <li>{@link #insert(class_1799, boolean) insert} can return a nonempty
 *       remainder when the slots are full or the filter rejects the stack.</li>
 * </ul>
 */
@ApiStatus.Experimental
public final class ItemSlots implements class_1278, ItemAccess {

    /**
     * Upper bound for slotLimit and its default.
     */
    private static final int MAX_STACK = 64;
    private static final String DATA_VERSION = "dataVersion";
    private static final int VERSION = 1;
    /**
     * One rule set per direction; side.method_10146() is used as the index into every per-face
     * array below.
     */
    private static final int FACES = class_2350.values().length;

    private final class_2371<class_1799> stacks;
    private final int slotLimit;
    private final BiPredicate<Integer, class_1799> filter;
    private final Runnable onChange;
    /**
     * True when the sided checks should consult insertBy/extractBy or faceRule; when false, every
     * side may use every slot.
     */
    private final boolean hasFaceRules;
    @Nullable private final ItemFaceRule faceRule;
    private final BitSet[] insertBy;
    private final BitSet[] extractBy;
    /**
     * Per face, the ascending slot numbers usable for insertion or extraction, computed once at
     * construction.
     */
    private final int[][] faceSlots;
    /**
     * Returned for a null side, when there are no face rules, or when faceRule decides access;
     * holds 0 to size-1.
     */
    private final int[] allSlots;

    private ItemSlots(Builder builder) {
        // The list length is fixed at the builder size, and every slot starts as
        // class_1799.field_8037.
        stacks = class_2371.method_10213(builder.size, class_1799.field_8037);
        slotLimit = builder.slotLimit;
        filter = builder.filter;
        onChange = builder.onChange;
        // A custom rule counts as face rules too, so that it is consulted.
        hasFaceRules = builder.hasFaceRules || builder.faceRule != null;
        faceRule = builder.faceRule;
        insertBy = new BitSet[FACES];
        extractBy = new BitSet[FACES];
        faceSlots = new int[FACES][];
        allSlots = new int[builder.size];
        for (int i = 0; i < builder.size; i++) allSlots[i] = i;
        for (int face = 0; face < FACES; face++) {
            // Cloned, so builder calls made after build do not change these slots.
            insertBy[face] = (BitSet) builder.insertBy[face].clone();
            extractBy[face] = (BitSet) builder.extractBy[face].clone();
            // Slots usable for insertion or extraction on a face are exposed on it.
            BitSet either = (BitSet) insertBy[face].clone();
            either.or(extractBy[face]);
            // For example, insertFrom(side, 0, 1) plus extractFrom(side, 2) gives {0, 1, 2} for
            // that side.
            faceSlots[face] = either.stream().toArray();
        }
    }

    public static Builder builder(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("size must be one or more, was " + size);
        }
        return new Builder(size);
    }

    public static final class Builder {
        private final int size;
        private int slotLimit = MAX_STACK;
        private BiPredicate<Integer, class_1799> filter = (slot, stack) -> true;
        private Runnable onChange = () -> {};
        private boolean hasFaceRules;
        @Nullable private ItemFaceRule faceRule;
        private final BitSet[] insertBy = new BitSet[FACES];
        private final BitSet[] extractBy = new BitSet[FACES];

        private Builder(int size) {
            this.size = size;
            for (int face = 0; face < FACES; face++) {
                insertBy[face] = new BitSet(size);
                extractBy[face] = new BitSet(size);
            }
        }

        /** The most items one slot can hold, from 1 to 64. */
        public Builder slotLimit(int limit) {
            if (limit < 1 || limit > MAX_STACK) {
                throw new IllegalArgumentException("slot limit must be 1 to " + MAX_STACK + ", was " + limit);
            }
            slotLimit = limit;
            return this;
        }

        public Builder filter(BiPredicate<Integer, class_1799> filter) {
            this.filter = Objects.requireNonNull(filter, "filter");
            return this;
        }

        public Builder onChange(Runnable onChange) {
            this.onChange = Objects.requireNonNull(onChange, "onChange");
            return this;
        }

        /** Slots that accept items inserted from {@code side}. */
        public Builder insertFrom(class_2350 side, int... slots) {
            addFaceSlots(insertBy, side, slots);
            return this;
        }

        /** Slots that allow extraction from {@code side}. */
        public Builder extractFrom(class_2350 side, int... slots) {
            addFaceSlots(extractBy, side, slots);
            return this;
        }

        /** Hands the face rules to {@code faceRule} instead of insertFrom and extractFrom. */
        public Builder faceRule(ItemFaceRule faceRule) {
            this.faceRule = Objects.requireNonNull(faceRule, "faceRule");
            return this;
        }

        private void addFaceSlots(BitSet[] rules, class_2350 side, int[] slots) {
            Objects.requireNonNull(side, "side");
            Objects.requireNonNull(slots, "slots");
            for (int slot : slots) {
                // Slot numbers must index the list, so 0 to size-1; with size 3, slot 3 throws.
                if (slot < 0 || slot >= size) {
                    throw new IllegalArgumentException("slot " + slot + " is outside 0 to " + (size - 1));
                }
                rules[side.method_10146()].set(slot);
            }
            // Set even for a call with no slots, so such a call plus faceRule still fails build.
            hasFaceRules = true;
        }

        public ItemSlots build() {
            if (hasFaceRules && faceRule != null) {
                throw new IllegalStateException("slots take insertFrom and extractFrom, or a faceRule, not both");
            }
            return new ItemSlots(this);
        }
    }

    // ---- ItemAccess (the Stope transfer engine) ----

    @Override
    public class_1799 insert(class_1799 stack, boolean simulate) {
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        // Counts down as items are placed; the caller's stack is only read, never changed.
        int left = stack.method_7947();
        // First top up matching partial stacks, then fill empty slots, each pass in
        // slot order.
        for (int pass = 0; pass < 2 && left > 0; pass++) {
            for (int i = 0; i < stacks.size() && left > 0; i++) {
                class_1799 in = stacks.get(i);
                boolean empty = in.method_7960();
                // Parsed as (pass == 0) == empty: pass 0 skips empty slots, and pass 1 skips
                // occupied ones.
                if (pass == 0 == empty) {
                    continue;
                }
                // The slot filter gets the whole incoming stack; only the sided methods apply face
                // rules.
                if (!method_5437(i, stack)) {
                    continue;
                }
                if (!empty && !class_1799.method_31577(in, stack)) {
                    continue;
                }
                // Capacity is the smaller of slotLimit and the stack's own maximum. A slot already
                // holding more than that (for example, via method_5447) gives negative room and is
                // skipped.
                int room = Math.min(slotLimit, stack.method_7914()) - in.method_7947();
                int moved = Math.min(room, left);
                if (moved <= 0) {
                    continue;
                }
                left -= moved;
                if (!simulate) {
                    // An empty slot gets a new stack with the moved count, not the caller's stack
                    // itself.
                    if (empty) stacks.set(i, stack.method_46651(moved));
                    else in.method_7933(moved);
                }
            }
        }
        // onChange runs once per call, and only when items really moved.
        if (!simulate && left < stack.method_7947()) {
            method_5431();
        }
        // Example: 40 items, slot 0 holds 50 of the same, slot 1 is empty, limit 64. Pass 0 tops
        // up slot 0 by 14, pass 1 puts 26 into slot 1, and the result is empty. With no room at
        // all, the result has the full 40.
        return left == 0 ? class_1799.field_8037 : stack.method_46651(left);
    }

    @Override
    public class_1799 extract(Predicate<class_1799> filter, int max, boolean simulate) {
        // A zero or negative max extracts nothing and leaves onChange unrun.
        if (max <= 0) {
            return class_1799.field_8037;
        }
        class_1799 kind = class_1799.field_8037;
        int taken = 0;
        for (int i = 0; i < stacks.size() && taken < max; i++) {
            class_1799 in = stacks.get(i);
            if (in.method_7960()) {
                continue;
            }
            if (kind.method_7960()) {
                // The first occupied slot whose stack passes the filter fixes the kind. Later
                // slots only need to match that kind and are not tested against the filter again.
                if (!filter.test(in.method_7972())) continue;
                kind = in.method_46651(1);
                // The batch never exceeds the item's own max stack size.
                max = Math.min(max, kind.method_7914());
            } else if (!class_1799.method_31577(in, kind)) {
                continue;
            }
            // Example: max 16, slots holding 10 of A, 5 of B and 20 of A. A is fixed first, the B
            // slot is skipped, and the result is 10 + 6 = 16 of A, leaving 14 in the third slot.
            int moved = Math.min(max - taken, in.method_7947());
            taken += moved;
            if (!simulate) {
                // Drained slots keep their stack with a count of zero rather than being replaced
                // in the list.
                in.method_7934(moved);
            }
        }
        // Reached when every slot is empty or the filter rejects all of them.
        if (taken == 0) {
            return class_1799.field_8037;
        }
        if (!simulate) {
            method_5431();
        }
        return kind.method_46651(taken);
    }

    @Override
    public int slots() {
        return stacks.size();
    }

    @Override
    public class_1799 peek(int slot) {
        return stacks.get(slot).method_7972();
    }

    // ---- class_1278 ----

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(stacks, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(stacks, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    @Override
    public int method_5444() {
        return slotLimit;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return filter.test(slot, stack);
    }

    @Override
    public void method_5431() {
        onChange.run();
    }

    public boolean hasFaceRules() {
        return hasFaceRules;
    }

    @Override
    public int[] method_5494(@Nullable class_2350 side) {
        // Per-face slot arrays are used only with bit-set rules and a known side; a faceRule sees
        // all slots and decides per slot in the two checks below.
        return hasFaceRules && faceRule == null && side != null ? faceSlots[side.method_10146()] : allSlots;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        if (!hasFaceRules || side == null) return true;
        // Slots never named by insertFrom for this side refuse insertion.
        return faceRule != null ? faceRule.canInsert(side, slot, stack) : insertBy[side.method_10146()].get(slot);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, @Nullable class_2350 side) {
        if (!hasFaceRules || side == null) return true;
        return faceRule != null ? faceRule.canExtract(side, slot, stack) : extractBy[side.method_10146()].get(slot);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        stacks.clear();
        // Clearing counts as a change, so onChange runs even if the slots were already empty.
        method_5431();
    }

    // ---- Persistence ----

    /** Saves the slots in vanilla's item-list format, tagged with a data version. */
    public class_2487 save() {
        // The true argument asks class_1262.method_5427 to write the item list even when every
        // slot is empty.
        class_2487 tag = class_1262.method_5427(new class_2487(), stacks, true);
        tag.method_10569(DATA_VERSION, VERSION);
        return tag;
    }

    /** Loads slots from {@link #save()}. */
    public void load(class_2487 tag) {
        // Cleared first so that slots absent from the tag end up empty instead of keeping their
        // old stacks.
        stacks.clear();
        class_1262.method_5429(tag, stacks);
    }
}
