// Stand-in for Minecraft 1.20.1's BiomeSource (yarn net.minecraft.world.biome.source.BiomeSource): biome placement
// is not rebuilt.
package net.minecraft;

public abstract class class_1966 {
}
