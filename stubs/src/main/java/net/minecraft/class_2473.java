// Stand-in for Minecraft 1.20.1's SaplingBlock (yarn net.minecraft.block.SaplingBlock): a plant block; its tree
// grower is taken but growth is not rebuilt.
package net.minecraft;

public class class_2473 extends class_2261 {

    /**
     * Drops the tree grower and has no stage property, unlike Minecraft's sapling.
     */
    public class_2473(class_2647 generator, class_4970.class_2251 settings) {
        super(settings);
    }
}
