// Stand-in for Minecraft 1.20.1's CrossbowItem (yarn net.minecraft.item.CrossbowItem): an item kind that
// Stope tells apart; loading and shooting are not rebuilt.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }
}
