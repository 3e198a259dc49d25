// Stand-in for Minecraft 1.20.1's FixedBiomeSource (yarn net.minecraft.world.biome.source.FixedBiomeSource): one
// biome everywhere; the biome is taken but biome placement is not rebuilt.
package net.minecraft;

public class class_1992 extends class_1966 {
    public class_1992(class_6880<class_1959> biome) {
    }
}
