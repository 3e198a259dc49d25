// Stand-in for Minecraft 1.20.1's TallBlockItem (yarn net.minecraft.item.TallBlockItem): the item of a
// two-block-high block such as a door.
package net.minecraft;

public class class_1765 extends class_1747 {
    public class_1765(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
