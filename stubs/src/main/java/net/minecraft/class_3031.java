// Stand-in for Minecraft 1.20.1's Feature (yarn net.minecraft.world.gen.feature.Feature): a kind of world feature;
// generating it is not rebuilt.
package net.minecraft;

public abstract class class_3031<FC> {
}
