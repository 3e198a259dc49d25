// Stand-in for Minecraft 1.20.1's Palette (yarn net.minecraft.world.chunk.Palette): the distinct values a
// container holds, by id.
package net.minecraft;

public interface class_2837<T> {
    int method_12197();

    T method_12288(int id);
}
