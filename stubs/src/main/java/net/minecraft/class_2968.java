// Stand-in for Minecraft 1.20.1's AutomaticItemPlacementContext (yarn
// net.minecraft.item.AutomaticItemPlacementContext): a placement made by a machine rather than a player.
package net.minecraft;

public class class_2968 extends class_1750 {
    public class_2968(class_1937 world, class_2338 pos, class_2350 facing, class_1799 stack, class_2350 side) {
        // The facing argument is dropped, while the game's context keeps it as the facing it
        // reports for the placement.
        super(world, pos, side, stack);
    }
}
