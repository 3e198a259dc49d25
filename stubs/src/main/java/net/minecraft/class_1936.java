// Stand-in for Minecraft 1.20.1's WorldAccess (yarn net.minecraft.world.WorldAccess): what a world offers to
// blocks and features.
package net.minecraft;


public interface class_1936 extends class_1924, class_4538, class_1945 {
    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ);

    class_5819 method_8409();
}
