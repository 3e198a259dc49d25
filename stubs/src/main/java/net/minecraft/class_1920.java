// Stand-in for Minecraft 1.20.1's BlockRenderView (yarn net.minecraft.world.BlockRenderView): the block view a
// renderer reads; lighting and colours are not rebuilt.
package net.minecraft;

public interface class_1920 extends class_1922 {
}
