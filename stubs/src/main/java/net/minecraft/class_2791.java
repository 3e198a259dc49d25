// Stand-in for Minecraft 1.20.1's Chunk (yarn net.minecraft.world.chunk.Chunk): a 16x16 column of a world.
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    public abstract void method_12007(class_2586 blockEntity);
}
