// Stand-in for Minecraft 1.20.1's NbtElement (yarn net.minecraft.nbt.NbtElement): one NBT value with its type id
// (the NBT format's: 1 byte ... 10 compound), deep copy, and its SNBT text as toString.
package net.minecraft;

public interface class_2520 {
    byte method_10711();

    class_2520 method_10707();

    default String method_10714() {
        return toString();
    }
}
