// Stand-in for Minecraft 1.20.1's ToolMaterial (yarn net.minecraft.item.ToolMaterial): a tool tier's mining
// level.
package net.minecraft;

public interface class_1832 {
    int method_8024();
}
