// Stand-in for Minecraft 1.20.1's BlockView (yarn net.minecraft.world.BlockView): reads block states and block
// entities by position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1922 extends class_5539 {
    @Nullable
    class_2586 method_8321(class_2338 pos);

    class_2680 method_8320(class_2338 pos);
}
