// Stand-in for Minecraft 1.20.1's ItemScatterer (yarn net.minecraft.util.ItemScatterer): takes every stack out of
// an inventory and spawns it as an item entity at the block's center (no random spread here).
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                // Each stack becomes a single item entity, where the game splits it into several
                // random-sized pieces.
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D,
                    pos.method_10260() + 0.5D, stack.method_51164()));
            }
        }
    }
}
