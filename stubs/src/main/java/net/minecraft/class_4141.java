// Stand-in for Minecraft 1.20.1's MemoryModuleState (yarn net.minecraft.entity.ai.brain.MemoryModuleState): present,
// absent, or merely registered.
package net.minecraft;

public enum class_4141 {
    field_18456,
    field_18457,
    field_18458
}
