// Stand-in for Minecraft 1.20.1's InventoryOwner (yarn net.minecraft.entity.InventoryOwner): a mob with an inventory.
package net.minecraft;

public interface class_6067 {
    class_1277 method_35199();
}
