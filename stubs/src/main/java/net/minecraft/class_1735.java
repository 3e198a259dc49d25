// Stand-in for Minecraft 1.20.1's Slot (yarn net.minecraft.screen.slot.Slot): one slot of a menu, a view of
// one index of an inventory at a screen position. Reading, writing, inserting into and taking from it work
// for real, with the overridable rules for what it accepts, what may be taken and how much it holds.
package net.minecraft;

public class class_1735 {
    private final int field_7875;
    public final class_1263 field_7871;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return field_7875;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public int method_7675() {
        return field_7871.method_5444();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(field_7875, amount);
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    /** Takes up to {@code amount} items, at most {@code max}, when the player may take from this slot. */
    public class_1799 method_32753(int amount, int max, class_1657 player) {
        if (!method_7674(player)) {
            return class_1799.field_8037;
        }
        // The game also refuses a take smaller than the slot's stack when the slot does not allow
        // partial takes; this stub has no such check.
        class_1799 taken = method_7671(Math.min(amount, max));
        if (!taken.method_7960()) {
            method_7667(player, taken);
        }
        return taken;
    }

    /** Moves up to {@code count} items of {@code stack} in, as far as the slot accepts and has room; returns {@code stack}. */
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 held = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - held.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (held.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_31577(held, stack)) {
            stack.method_7934(moved);
            held.method_7933(moved);
            method_7673(held);
        }
        return stack;
    }
}
