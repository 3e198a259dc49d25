// Stand-in for Minecraft 1.20.1's TradeOutputSlot (yarn net.minecraft.screen.slot.TradeOutputSlot): a slot
// that only hands a trade's result out. The game's constructor takes a merchant and its inventory, which
// nothing here has; the stand-in takes any inventory, and trading is not rebuilt.
package net.minecraft;

public class class_1727 extends class_1735 {
    public class_1727(class_1657 player, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }
}
