// Stand-in for Minecraft 1.20.1's ConcentricRingsStructurePlacement
// (yarn net.minecraft.world.gen.chunk.placement.ConcentricRingsStructurePlacement): a ring placement; its ring
// parameters are left out, and its positions come from the placement calculator. The public no-argument
// constructor is for the stand-in host and tests.
package net.minecraft;

public class class_6871 extends class_6874 {
}
