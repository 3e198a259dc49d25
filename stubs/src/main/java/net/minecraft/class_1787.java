// Stand-in for Minecraft 1.20.1's FishingRodItem (yarn net.minecraft.item.FishingRodItem): an item kind that
// Stope tells apart; fishing is not rebuilt.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787(class_1792.class_1793 settings) {
        super(settings);
    }
}
