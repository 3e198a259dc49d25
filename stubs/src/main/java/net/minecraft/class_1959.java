// Stand-in for Minecraft 1.20.1's Biome (yarn net.minecraft.world.biome.Biome): biomes are only referred to by key,
// entry and tag here; climate, effects and generation settings are not rebuilt.
package net.minecraft;

public final class class_1959 {
}
