// Stand-in for Minecraft 1.20.1's ScreenHandler (yarn net.minecraft.screen.ScreenHandler), a menu: its sync
// id, type, slots, cursor stack and revision (state id). Slot clicks run for real the way the game's menus
// handle them: pickup (take, take half, place all or one, swap with the cursor, top the cursor up), quick
// move through the overridable method_7601, hotbar swap and throw. Sending changes to a client is not
// rebuilt: method_7623 and method_34252 count a new revision for each change, as the game does when it sends
// one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private class_1799 trackedCursor = class_1799.field_8037;
    @Nullable private final class_3917<?> field_17493;
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;
    private int revision;
    private boolean disableSync;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (field_17493 == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return field_17493;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public class_1799 method_34255() {
        return cursorStack;
    }

    public int method_37421() {
        return revision;
    }

    public int method_37422() {
        revision = revision + 1 & 32767;
        return revision;
    }

    public void method_34256() {
        disableSync = true;
    }

    public void method_34257() {
        disableSync = false;
    }

    public void method_7623() {
        if (disableSync) {
            return;
        }
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!same(trackedStacks.get(i), stack)) {
                trackedStacks.set(i, stack.method_7972());
                method_37422();
            }
        }
        if (!same(trackedCursor, cursorStack)) {
            trackedCursor = cursorStack.method_7972();
            method_37422();
        }
    }

    public void method_34252() {
        for (int i = 0; i < field_7761.size(); i++) {
            trackedStacks.set(i, field_7761.get(i).method_7677().method_7972());
        }
        trackedCursor = cursorStack.method_7972();
        method_37422();
    }

    public void method_7595(class_1657 player) {
        if (player instanceof class_3222 && !cursorStack.method_7960()) {
            // The game offers the cursor stack back only to a living, connected player and drops
            // it otherwise; here it is always offered.
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Negative indexes end the click here, but the game treats -999 with pickup as a click
        // outside the window, which throws the cursor stack. Drag, clone and pick-up-all clicks
        // also do nothing here.
        if (slotIndex < 0) {
            return;
        }
        switch (actionType) {
            case field_7790 -> pickup(field_7761.get(slotIndex), button == 0, player);
            case field_7794 -> quickMoveAll(slotIndex, player);
            case field_7791 -> swap(field_7761.get(slotIndex), button, player);
            case field_7795 -> throwFrom(field_7761.get(slotIndex), button, player);
        }
    }

    private void pickup(class_1735 slot, boolean left, class_1657 player) {
        class_1799 held = slot.method_7677();
        class_1799 cursor = cursorStack;
        if (held.method_7960()) {
            if (!cursor.method_7960()) {
                cursorStack = slot.method_32756(cursor, left ? cursor.method_7947() : 1);
            }
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = left ? held.method_7947() : (held.method_7947() + 1) / 2;
                cursorStack = slot.method_32753(amount, Integer.MAX_VALUE, player);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(held, cursor)) {
                    cursorStack = slot.method_32756(cursor, left ? cursor.method_7947() : 1);
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    slot.method_7673(cursor);
                    cursorStack = held;
                }
            } else if (class_1799.method_31577(held, cursor)) {
                class_1799 taken = slot.method_32753(held.method_7947(), cursor.method_7914() - cursor.method_7947(), player);
                cursor.method_7933(taken.method_7947());
            }
        }
        slot.method_7668();
    }

    private void quickMoveAll(int slotIndex, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7674(player)) {
            return;
        }
        class_1799 moved = method_7601(player, slotIndex);
        while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
            moved = method_7601(player, slotIndex);
        }
    }

    private void swap(class_1735 slot, int button, class_1657 player) {
        class_1661 inventory = player.method_31548();
        // The game accepts only buttons 0 to 8 and 40 (offhand) for a swap; here any index reaches
        // the inventory, so 36 to 39 would swap with armor.
        class_1799 carried = inventory.method_5438(button);
        class_1799 held = slot.method_7677();
        if (carried.method_7960()) {
            if (!held.method_7960() && slot.method_7674(player)) {
                inventory.method_5447(button, held);
                slot.method_7673(class_1799.field_8037);
                slot.method_7667(player, held);
            }
        } else if (held.method_7960()) {
            if (slot.method_7680(carried)) {
                int max = slot.method_7676(carried);
                if (carried.method_7947() > max) {
                    slot.method_7673(carried.method_7971(max));
                } else {
                    inventory.method_5447(button, class_1799.field_8037);
                    slot.method_7673(carried);
                }
            }
        } else if (slot.method_7674(player) && slot.method_7680(carried)) {
            int max = slot.method_7676(carried);
            if (carried.method_7947() > max) {
                slot.method_7673(carried.method_7971(max));
                slot.method_7667(player, held);
                if (!inventory.method_7394(held)) {
                    player.method_7329(held, false, true);
                }
            } else {
                inventory.method_5447(button, held);
                slot.method_7673(carried);
                slot.method_7667(player, held);
            }
        }
    }

    private void throwFrom(class_1735 slot, int button, class_1657 player) {
        if (!cursorStack.method_7960()) {
            return;
        }
        class_1799 thrown = slot.method_32753(button == 0 ? 1 : slot.method_7677().method_7947(), Integer.MAX_VALUE, player);
        if (!thrown.method_7960()) {
            player.method_7329(thrown, false, true);
        }
    }

    /** Moves {@code stack} into slots {@code start} to {@code end - 1}, same kind first, then empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (pass == 0 && !held.method_7960() && class_1799.method_31577(stack, held)) {
                    // The game caps a merge by the stack's own maximum count, not by the slot's
                    // limit as here.
                    int count = Math.min(slot.method_7676(held) - held.method_7947(), stack.method_7947());
                    if (count > 0) {
                        held.method_7933(count);
                        stack.method_7934(count);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && held.method_7960() && slot.method_7680(stack)) {
                    // The game fills only the first empty slot that accepts the stack and then
                    // stops; this keeps filling empty slots until the stack is used up.
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    private static boolean same(class_1799 stack, class_1799 other) {
        return stack.method_7947() == other.method_7947() && class_1799.method_31577(stack, other);
    }
}
