// Stand-in for Minecraft 1.20.1's SaveProperties (yarn net.minecraft.world.SaveProperties): a saved world's
// properties, of which the game mode and the generator options (its seed) are read.
package net.minecraft;

public interface class_5219 {
    class_1934 method_210();

    class_5285 method_28057();
}
