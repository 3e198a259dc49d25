// Stand-in for Minecraft 1.20.1's BlockRotation (yarn net.minecraft.util.BlockRotation): none, clockwise 90,
// 180 and counter-clockwise 90, in the game's order.
package net.minecraft;

public enum class_2470 {
    field_11467,
    field_11463,
    field_11464,
    field_11465
}
