// Stand-in for Minecraft 1.20.1's ResourcePack (yarn net.minecraft.resource.ResourcePack): a pack, known by its
// name (its id).
package net.minecraft;

public interface class_3262 {
    String method_14409();
}
