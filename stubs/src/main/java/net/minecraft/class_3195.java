// Stand-in for Minecraft 1.20.1's Structure (yarn net.minecraft.world.gen.structure.Structure): structures are only
// referred to by key and entry here; generating them is not rebuilt.
package net.minecraft;

public abstract class class_3195 {
}
