// Stand-in for Minecraft 1.20.1's ServerWorldProperties (yarn net.minecraft.world.level.ServerWorldProperties).
package net.minecraft;

public interface class_5268 extends class_5269 {
    class_1934 method_210();
}
