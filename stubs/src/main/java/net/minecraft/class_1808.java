// Stand-in for Minecraft 1.20.1's MinecartItem (yarn net.minecraft.item.MinecartItem): an item kind that
// Stope tells apart. The game's constructor also takes the minecart type, which nothing here has; placing is
// not rebuilt.
package net.minecraft;

public class class_1808 extends class_1792 {
    public class_1808(class_1792.class_1793 settings) {
        super(settings);
    }
}
