// Stand-in for Minecraft 1.20.1's FoodComponent (yarn net.minecraft.item.FoodComponent): what eating an item
// gives. The game builds it through a builder; the stand-in takes hunger and saturation directly, and eating
// itself is not rebuilt.
package net.minecraft;

public class class_4174 {
    private final int hunger;
    private final float saturation;

    public class_4174(int hunger, float saturation) {
        this.hunger = hunger;
        this.saturation = saturation;
    }
}
