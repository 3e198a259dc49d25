// Stand-in for Minecraft 1.20.1's HangingSignItem (yarn net.minecraft.item.HangingSignItem): the item of a
// hanging sign and its wall form; both blocks map to it. Placing is not rebuilt.
package net.minecraft;

public class class_7707 extends class_1747 {
    public class_7707(class_2248 hangingBlock, class_2248 wallBlock, class_1792.class_1793 settings) {
        super(hangingBlock, settings);
        field_8003.put(wallBlock, this);
    }
}
