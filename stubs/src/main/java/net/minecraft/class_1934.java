// Stand-in for Minecraft 1.20.1's GameMode (yarn net.minecraft.world.GameMode): the four constants.
package net.minecraft;

public enum class_1934 {
    field_9215,
    field_9220,
    field_9216,
    field_9219
}
