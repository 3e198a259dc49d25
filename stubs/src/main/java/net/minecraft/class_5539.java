// Stand-in for Minecraft 1.20.1's HeightLimitView (yarn net.minecraft.world.HeightLimitView): a bottom Y and a
// height, the top Y computed from them.
package net.minecraft;

public interface class_5539 {
    int method_31605();

    int method_31607();

    default int method_31600() {
        return method_31607() + method_31605();
    }
}
