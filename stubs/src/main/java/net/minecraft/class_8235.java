// Stand-in for Minecraft 1.20.1's RedstoneView (yarn net.minecraft.world.RedstoneView): the power a position
// receives from one side, asked of the block there (weak power only; redstone wiring is not rebuilt).
package net.minecraft;

public interface class_8235 extends class_1922 {
    /**
     * Unlike the game's version, a solid block here does not also pass on the strong power it
     * receives.
     */
    default int method_49808(class_2338 pos, class_2350 direction) {
        return method_8320(pos).method_26195(this, pos, direction);
    }
}
