// Stand-in for Minecraft 1.20.1's CollisionView (yarn net.minecraft.world.CollisionView): collision questions
// a world answers (see class_1937 for how far).
package net.minecraft;

public interface class_1941 extends class_1922 {
    boolean method_17892(class_1297 entity);

    class_2784 method_8621();
}
