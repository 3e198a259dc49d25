// Stand-in for Minecraft 1.20.1's FenceGateBlock (yarn net.minecraft.block.FenceGateBlock): a plain block; its
// wood type is taken but opening is not rebuilt.
package net.minecraft;

public class class_2349 extends class_2248 {

    /**
     * Defines none of the facing, open, powered or in-wall properties that Minecraft's fence gate
     * has.
     */
    public class_2349(class_4970.class_2251 settings, class_4719 type) {
        super(settings);
    }
}
