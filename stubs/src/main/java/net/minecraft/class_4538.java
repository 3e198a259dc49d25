// Stand-in for Minecraft 1.20.1's WorldView (yarn net.minecraft.world.WorldView): registries, dimension and side.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    class_5455 method_30349();

    class_2874 method_8597();

    boolean method_8608();
}
