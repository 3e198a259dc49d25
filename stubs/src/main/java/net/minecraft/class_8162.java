// Stand-in for Minecraft 1.20.1's BrushItem (yarn net.minecraft.item.BrushItem): an item kind whose use
// ticks Stope hooks; brushing itself is not rebuilt.
package net.minecraft;

public class class_8162 extends class_1792 {
    public class_8162(class_1792.class_1793 settings) {
        super(settings);
    }
}
