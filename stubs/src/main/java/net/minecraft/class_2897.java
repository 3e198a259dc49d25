// Stand-in for Minecraft 1.20.1's FlatChunkGenerator (yarn net.minecraft.world.gen.chunk.FlatChunkGenerator): the
// superflat generator, over the fixed biome source of its layers; the layer configuration is left out.
package net.minecraft;

public class class_2897 extends class_2794 {
    public class_2897(class_1992 biomeSource) {
        super(biomeSource);
    }
}
