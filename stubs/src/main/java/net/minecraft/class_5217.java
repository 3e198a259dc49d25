// Stand-in for Minecraft 1.20.1's WorldProperties (yarn net.minecraft.world.WorldProperties): the spawn point.
package net.minecraft;

public interface class_5217 {
    int method_215();

    int method_144();

    int method_166();

    float method_30656();
}
