// Stand-in for Minecraft 1.20.1's Saddleable (yarn net.minecraft.entity.Saddleable).
package net.minecraft;

public interface class_5146 {
    boolean method_6725();
}
