// Stand-in for Minecraft 1.20.1's EmptyBlockView (yarn net.minecraft.world.EmptyBlockView): a view with nothing but
// air and no height.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public enum class_2682 implements class_1922 {
    field_12294;

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return class_2246.field_10124.method_9564();
    }

    @Override
    public int method_31605() {
        return 0;
    }

    @Override
    public int method_31607() {
        return 0;
    }
}
