// Stand-in for Minecraft 1.20.1's PotionItem (yarn net.minecraft.item.PotionItem): an item that is drunk.
// Its effects are not rebuilt.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }
}
