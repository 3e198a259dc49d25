// Stand-in for Minecraft 1.20.1's WallSignBlock (yarn net.minecraft.block.WallSignBlock): a wall sign; its
// facing is not kept.
package net.minecraft;

public class class_2551 extends class_2478 {
    public class_2551(class_4970.class_2251 settings, class_4719 type) {
        super(settings, type);
    }
}
