// Stand-in for Minecraft 1.20.1's SpawnReason (yarn net.minecraft.entity.SpawnReason): why a mob is spawning; only
// the natural spawn is named.
package net.minecraft;

public enum class_3730 {
    field_16459
}
