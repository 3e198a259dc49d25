// Stand-in for Minecraft 1.20.1's LootManager (yarn net.minecraft.loot.LootManager): only handed along with
// Fabric's loot table events; it keeps nothing.
package net.minecraft;

public class class_60 {
}
