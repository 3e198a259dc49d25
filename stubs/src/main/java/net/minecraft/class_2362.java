// Stand-in for Minecraft 1.20.1's FlowerPotBlock (yarn net.minecraft.block.FlowerPotBlock): a plain block; the
// potted block is taken but potting is not rebuilt.
package net.minecraft;

public class class_2362 extends class_2248 {
    /**
     * Drops the potted block in this stub, whereas Minecraft's flower pot keeps it and gives it
     * back from getContent.
     */
    public class_2362(class_2248 content, class_4970.class_2251 settings) {
        super(settings);
    }
}
