// Stand-in for Minecraft 1.20.1's ConfiguredFeature (yarn net.minecraft.world.gen.feature.ConfiguredFeature): a
// feature with its configuration; generating it is not rebuilt.
package net.minecraft;

public record class_2975<FC, F extends class_3031<FC>>(F comp_332, FC comp_333) {
}
