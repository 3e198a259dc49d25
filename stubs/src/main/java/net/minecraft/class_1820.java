// Stand-in for Minecraft 1.20.1's ShearsItem (yarn net.minecraft.item.ShearsItem): an item kind that Stope
// tells apart; shearing is not rebuilt.
package net.minecraft;

public class class_1820 extends class_1792 {
    public class_1820(class_1792.class_1793 settings) {
        super(settings);
    }
}
