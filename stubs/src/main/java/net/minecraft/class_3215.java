// Stand-in for Minecraft 1.20.1's ServerChunkManager (yarn net.minecraft.server.world.ServerChunkManager): the
// server world's chunk generator and structure placements. Chunk loading and generation are not rebuilt.
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_2794 generator;
    private final class_7869 placements;

    class_3215(class_2794 generator, class_7869 placements) {
        this.generator = generator;
        this.placements = placements;
    }

    public class_2794 method_12129() {
        return generator;
    }

    public class_7869 method_46642() {
        return placements;
    }
}
