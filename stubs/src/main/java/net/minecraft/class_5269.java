// Stand-in for Minecraft 1.20.1's MutableWorldProperties (yarn net.minecraft.world.MutableWorldProperties).
package net.minecraft;

public interface class_5269 extends class_5217 {
    void method_187(class_2338 pos, float angle);
}
