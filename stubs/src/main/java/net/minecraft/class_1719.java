// Stand-in for Minecraft 1.20.1's FurnaceOutputSlot (yarn net.minecraft.screen.slot.FurnaceOutputSlot): a
// slot that only hands items out. Experience for smelted items is not rebuilt.
package net.minecraft;

public class class_1719 extends class_1735 {
    /**
     * The player argument is not kept here; the game's furnace output slot keeps it to award
     * experience for smelted items.
     */
    public class_1719(class_1657 player, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }
}
