// Stand-in for Minecraft 1.20.1's ChunkSection (yarn net.minecraft.world.chunk.ChunkSection): a 16x16x16 block of
// block states kept in a paletted container, all air at first. The public no-argument constructor is for the
// stand-in host and tests; biomes and counts of non-air blocks are not kept.
package net.minecraft;

public class class_2826 {
    private final class_2841<class_2680> field_12207 = new class_2841<>(class_2246.field_10124.method_9564());

    public class_2841<class_2680> method_12265() {
        return field_12207;
    }

    public class_2680 method_12256(int x, int y, int z, class_2680 state) {
        return field_12207.method_35321(x, y, z, state);
    }
}
