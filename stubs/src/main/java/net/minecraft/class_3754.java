// Stand-in for Minecraft 1.20.1's NoiseChunkGenerator (yarn net.minecraft.world.gen.chunk.NoiseChunkGenerator): the
// normal generator, over a biome source; its noise settings are left out.
package net.minecraft;

public class class_3754 extends class_2794 {
    public class_3754(class_1966 biomeSource) {
        super(biomeSource);
    }
}
