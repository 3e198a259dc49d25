// Stand-in for Minecraft 1.20.1's BlockEntityProvider (yarn net.minecraft.block.BlockEntityProvider): a block
// that makes a block entity for its states.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_2343 {
    @Nullable
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
