// Stand-in for Minecraft 1.20.1's GenerationStep (yarn net.minecraft.world.gen.GenerationStep): the feature steps,
// in the game's order.
package net.minecraft;

public class class_2893 {
    public enum class_2895 {
        field_25186,
        field_13171,
        field_13172,
        field_13173,
        field_13174,
        field_13175,
        field_13176,
        field_13177,
        field_35186,
        field_13178,
        field_13179
    }
}
