// Stand-in for Minecraft 1.20.1's PlayerScreenHandler (yarn net.minecraft.screen.PlayerScreenHandler): the
// player's own menu, laid out as the game's: crafting result 0, crafting grid 1-4, armor 5-8 (head to feet),
// main inventory 9-35, hotbar 36-44, offhand 45. Quick move goes between the hotbar and the rest of the
// inventory; crafting results and putting armor on by quick move are not rebuilt.
package net.minecraft;

public class class_1723 extends class_1703 {
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        CraftingGrid grid = new CraftingGrid();
        method_7621(new class_1734(owner, grid, new class_1731(), 0, 154, 28));
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(grid, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            class_1304 slot = ARMOR[i];
            // Setting a stack in these armor slots only writes the inventory here; the game's
            // armor slot also calls the owner's equip hook first.
            method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int method_7675() {
                    return 1;
                }

                @Override
                public boolean method_7680(class_1799 stack) {
                    return class_1309.method_32326(stack) == slot;
                }

                @Override
                public boolean method_7674(class_1657 player) {
                    class_1799 stack = method_7677();
                    return (stack.method_7960() || player.method_7337() || !class_1890.method_8224(stack))
                            && super.method_7674(player);
                }
            });
        }
        for (int i = 0; i < 27; i++) {
            method_7621(new class_1735(inventory, i + 9, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        // The game's offhand slot is a class of its own (it plays the equip sound).
        method_7621(new class_1735(inventory, 40, 77, 62) {
        });
    }

    public static boolean method_36211(int slot) {
        return slot >= 36 && slot < 45 || slot == 45;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved;
        if (index >= 9 && index < 36) {
            moved = method_7616(stack, 36, 45, false);
        } else if (index >= 36 && index < 45) {
            moved = method_7616(stack, 9, 36, false);
        } else {
            moved = method_7616(stack, 9, 45, index == 0);
        }
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        slot.method_7667(player, stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** The 2x2 crafting grid's inventory. */
    private static final class CraftingGrid extends class_1277 implements class_8566 {
        CraftingGrid() {
            super(4);
        }
    }
}
