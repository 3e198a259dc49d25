// Stand-in for Minecraft 1.20.1's PaletteStorage (yarn net.minecraft.util.collection.PaletteStorage): the packed
// palette indices of a chunk section, as read by their callers.
package net.minecraft;

public interface class_6490 {
    int method_15215();

    int method_34896();

    void method_39892(int[] out);
}
