// Stand-in for Minecraft 1.20.1's BoatItem (yarn net.minecraft.item.BoatItem): the item of a boat kind. Placing
// boats is not rebuilt.
package net.minecraft;

public class class_1749 extends class_1792 {
    public class_1749(boolean chest, class_1690.class_1692 type, class_1792.class_1793 settings) {
        super(settings);
    }
}
