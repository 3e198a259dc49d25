// Stand-in for Minecraft 1.20.1's RecipeInputInventory (yarn net.minecraft.inventory.RecipeInputInventory):
// the marker type of a crafting grid's inventory.
package net.minecraft;

public interface class_8566 extends class_1263 {
}
