// Stand-in for Minecraft 1.20.1's LootNumberProvider (yarn net.minecraft.loot.provider.number.LootNumberProvider): a
// number of a loot table, such as a pool's rolls. Drawing it in a loot context is not rebuilt.
package net.minecraft;

public interface class_5658 {
}
