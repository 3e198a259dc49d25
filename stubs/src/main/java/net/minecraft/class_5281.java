// Stand-in for Minecraft 1.20.1's StructureWorldAccess (yarn net.minecraft.world.StructureWorldAccess).
package net.minecraft;

public interface class_5281 extends class_5425 {
}
