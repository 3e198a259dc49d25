// Stand-in for Minecraft 1.20.1's ChunkStatus (yarn net.minecraft.world.chunk.ChunkStatus): only the full status;
// chunk generation stages are not rebuilt.
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_12803 = new class_2806();

    private class_2806() {
    }
}
