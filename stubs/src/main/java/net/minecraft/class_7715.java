// Stand-in for Minecraft 1.20.1's WallHangingSignBlock (yarn net.minecraft.block.WallHangingSignBlock): a wall
// hanging sign that makes a hanging sign block entity.
package net.minecraft;

public class class_7715 extends class_2478 {
    public class_7715(class_4970.class_2251 settings, class_4719 type) {
        super(settings, type);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return class_2591.field_40330.method_11032(pos, state);
    }
}
