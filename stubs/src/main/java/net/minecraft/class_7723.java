// Stand-in for Minecraft 1.20.1's DimensionOptionsRegistryHolder
// (yarn net.minecraft.world.dimension.DimensionOptionsRegistryHolder): the dimensions of a new world, reduced to
// the overworld's chunk generator.
package net.minecraft;

public record class_7723(class_2794 generator) {
}
