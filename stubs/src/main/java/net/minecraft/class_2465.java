// Stand-in for Minecraft 1.20.1's PillarBlock (yarn net.minecraft.block.PillarBlock); its axis is not kept.
package net.minecraft;

public class class_2465 extends class_2248 {
    /**
     * Has no axis property here, unlike Minecraft's pillar block.
     */
    public class_2465(class_4970.class_2251 settings) {
        super(settings);
    }
}
