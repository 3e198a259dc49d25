// Stand-in for Minecraft 1.20.1's SaplingGenerator (yarn net.minecraft.block.sapling.SaplingGenerator): picks the
// tree's configured feature and grows it when the level's registry holds that feature. Trees are not built
// block by block (world generation is not rebuilt): a grown tree clears the sapling's position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2647 {
    @Nullable
    protected abstract class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees);

    public boolean method_11431(class_3218 world, class_2794 chunkGenerator, class_2338 pos, class_2680 state,
            class_5819 random) {
        // Bees are always refused here, while Minecraft passes whether flowers are near the
        // sapling.
        return grow(world, method_11430(random, false), pos);
    }

    // whether the feature is known to the level; if so the sapling at each given position gives way to it
    static boolean grow(class_3218 world, @Nullable class_5321<class_2975<?, ?>> feature, class_2338... saplings) {
        if (feature == null
                || world.method_30349().method_30530(class_7924.field_41239).method_40264(feature).isEmpty()) {
            return false;
        }
        for (class_2338 sapling : saplings) {
            world.method_8652(sapling, class_2246.field_10124.method_9564(), 4);
        }
        return true;
    }
}
