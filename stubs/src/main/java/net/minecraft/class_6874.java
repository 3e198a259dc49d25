// Stand-in for Minecraft 1.20.1's StructurePlacement (yarn net.minecraft.world.gen.chunk.placement.StructurePlacement):
// where a structure set may start; the placement rules are not rebuilt.
package net.minecraft;

public abstract class class_6874 {
}
