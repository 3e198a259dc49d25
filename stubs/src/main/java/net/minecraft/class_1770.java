// Stand-in for Minecraft 1.20.1's ElytraItem (yarn net.minecraft.item.ElytraItem): an item kind that Stope
// tells apart; flying is not rebuilt.
package net.minecraft;

public class class_1770 extends class_1792 {
    public class_1770(class_1792.class_1793 settings) {
        super(settings);
    }
}
