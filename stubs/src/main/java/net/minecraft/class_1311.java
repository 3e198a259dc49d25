// Stand-in for Minecraft 1.20.1's SpawnGroup (yarn net.minecraft.entity.SpawnGroup): only the group the project
// names (MISC).
package net.minecraft;

public enum class_1311 {
    field_17715
}
