// Stand-in for Minecraft 1.20.1's ChunkManager (yarn net.minecraft.world.chunk.ChunkManager).
package net.minecraft;

public abstract class class_2802 {
}
