// Stand-in for Minecraft 1.20.1's PlayerInventory (yarn net.minecraft.entity.player.PlayerInventory): the main (36,
// hotbar first), armor (4, feet to head) and offhand (1) stacks and the selected hotbar slot, for real, as one
// inventory of 41 slots in that order. Inserting merges into like stacks (selected slot and offhand first), then
// fills empty main slots; a creative player's leftover vanishes, as in the game.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> lists = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        merge(stack, field_7545);
        merge(stack, 40);
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            merge(stack, slot);
        }
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), method_5444()));
                field_7547.set(slot, stack.method_46651(moved));
                stack.method_7934(moved);
            }
        }
        if (!stack.method_7960() && stack.method_7947() == before && field_7546.method_7337()) {
            stack.method_7934(stack.method_7947());
            return true;
        }
        return stack.method_7947() < before;
    }

    private void merge(class_1799 stack, int slot) {
        class_1799 held = method_5438(slot);
        if (stack.method_7960() || held.method_7960() || !class_1799.method_31577(held, stack)) {
            return;
        }
        int moved = Math.min(stack.method_7947(), Math.min(held.method_7914(), method_5444()) - held.method_7947());
        if (moved > 0) {
            held.method_7933(moved);
            stack.method_7934(moved);
        }
    }

    public void method_7398(class_1799 stack) {
        // The game's offer-or-drop ignores game mode, but this goes through method_7394, so when
        // nothing fits, a creative player's stack vanishes here instead of being dropped.
        method_7394(stack);
        if (!stack.method_7960()) {
            class_1542 dropped = field_7546.method_7329(stack, false, false);
            if (dropped != null) {
                field_7546.method_37908().method_8649(dropped);
            }
        }
    }

    @Override
    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : lists) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : lists) {
            if (slot >= 0 && slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        return stack.method_7960() || amount <= 0 ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : lists) {
            if (slot >= 0 && slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Does nothing here, while the game's player inventory counts a change on every call.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return !field_7546.method_31481() && player.method_5858(field_7546) <= 64.0;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : lists) {
            list.clear();
        }
    }
}
