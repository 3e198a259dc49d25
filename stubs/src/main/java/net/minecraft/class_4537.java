// Stand-in for Minecraft 1.20.1's ThrowablePotionItem (yarn net.minecraft.item.ThrowablePotionItem): a
// potion that is thrown rather than drunk; throwing is not rebuilt.
package net.minecraft;

public class class_4537 extends class_1812 {
    public class_4537(class_1792.class_1793 settings) {
        super(settings);
    }
}
