// Stand-in for Minecraft 1.20.1's LargeTreeSaplingGenerator (yarn net.minecraft.block.sapling.LargeTreeSaplingGenerator):
// grows the large tree when four saplings of the same block stand in a square with the given one, else a
// single tree, as class_2647 does.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2650 extends class_2647 {
    @Nullable
    protected abstract class_5321<class_2975<?, ?>> method_11443(class_5819 random);

    @Override
    public boolean method_11431(class_3218 world, class_2794 chunkGenerator, class_2338 pos, class_2680 state,
            class_5819 random) {
        for (int x = 0; x >= -1; x--) {
            for (int z = 0; z >= -1; z--) {
                class_2338 corner = pos.method_10069(x, 0, z);
                class_2338[] square = {corner, corner.method_10069(1, 0, 0), corner.method_10069(0, 0, 1),
                        corner.method_10069(1, 0, 1)};
                boolean all = true;
                for (class_2338 each : square) {
                    all &= world.method_8320(each).method_26204() == state.method_26204();
                }
                if (all) {
                    return grow(world, method_11443(random), square);
                }
            }
        }
        return super.method_11431(world, chunkGenerator, pos, state, random);
    }
}
