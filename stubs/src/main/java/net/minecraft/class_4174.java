// Stand-in for Minecraft 1.20.1's FoodComponent (yarn net.minecraft.item.FoodComponent): what eating an item
// gives. Nothing here builds one, and eating is not rebuilt.
package net.minecraft;

public class class_4174 {
}
