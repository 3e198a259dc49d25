// Stand-in for Minecraft 1.20.1's ItemColorProvider (yarn net.minecraft.client.color.item.ItemColorProvider).
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int method_1704(class_1799 stack, int tintIndex);
}
