// Stand-in for Minecraft 1.20.1's ItemPlacementContext (yarn net.minecraft.item.ItemPlacementContext): where
// and with what a block is being placed. The game builds it from a player's hit; the stand-in takes world,
// position, clicked side and stack directly, and placing is not rebuilt.
package net.minecraft;

public class class_1750 {
    /**
     * Every argument is dropped here; the game's context keeps them for its placement queries.
     */
    protected class_1750(class_1937 world, class_2338 pos, class_2350 side, class_1799 stack) {
    }
}
