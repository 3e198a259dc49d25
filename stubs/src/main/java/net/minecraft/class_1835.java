// Stand-in for Minecraft 1.20.1's TridentItem (yarn net.minecraft.item.TridentItem): an item kind that Stope
// tells apart; throwing is not rebuilt.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) {
        super(settings);
    }
}
