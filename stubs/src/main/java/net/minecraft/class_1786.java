// Stand-in for Minecraft 1.20.1's FlintAndSteelItem (yarn net.minecraft.item.FlintAndSteelItem): an item
// kind that Stope tells apart; lighting fires is not rebuilt.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }
}
