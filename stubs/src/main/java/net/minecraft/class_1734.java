// Stand-in for Minecraft 1.20.1's CraftingResultSlot (yarn net.minecraft.screen.slot.CraftingResultSlot): a
// slot that only hands a crafting result out. Using up the grid's ingredients is not rebuilt.
package net.minecraft;

public class class_1734 extends class_1735 {
    /**
     * The player and the input grid are not kept here; the game's result slot holds them to use up
     * the grid.
     */
    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }
}
