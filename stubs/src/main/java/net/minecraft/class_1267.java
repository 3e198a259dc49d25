// Stand-in for Minecraft 1.20.1's Difficulty (yarn net.minecraft.world.Difficulty): the four constants.
package net.minecraft;

public enum class_1267 {
    field_5801,
    field_5805,
    field_5802,
    field_5807
}
