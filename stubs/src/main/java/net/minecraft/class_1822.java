// Stand-in for Minecraft 1.20.1's SignItem (yarn net.minecraft.item.SignItem): the item of a standing sign
// and its wall form; both blocks map to it. Placing is not rebuilt.
package net.minecraft;

public class class_1822 extends class_1747 {
    public class_1822(class_1792.class_1793 settings, class_2248 standingBlock, class_2248 wallBlock) {
        super(standingBlock, settings);
        field_8003.put(wallBlock, this);
    }
}
