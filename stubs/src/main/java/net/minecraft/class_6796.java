// Stand-in for Minecraft 1.20.1's PlacedFeature (yarn net.minecraft.world.gen.feature.PlacedFeature): a configured
// feature to place; placement modifiers are left out.
package net.minecraft;

public record class_6796(class_6880<class_2975<?, ?>> comp_334) {
}
