// Stand-in for Minecraft 1.20.1's DimensionType (yarn net.minecraft.world.dimension.DimensionType): keeps the
// sky-light flag and the vertical range of a dimension; the rest of the record is left out.
package net.minecraft;

public record class_2874(boolean comp_642, int comp_651, int comp_652) {
}
