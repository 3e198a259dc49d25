// Stand-in for Minecraft 1.20.1's ClientChunkManager (yarn net.minecraft.client.world.ClientChunkManager): the
// chunks its world holds, each counted as full, and the view distance. Chunk packets are not rebuilt.
package net.minecraft;

public class class_631 extends class_2802 {
    private final class_638 world;
    int loadDistance;

    public class_631(class_638 world, int loadDistance) {
        this.world = world;
        this.loadDistance = loadDistance;
    }

    public class_2818 method_2857(int x, int z, class_2806 status, boolean create) {
        return create || world.hasChunk(x, z) ? world.method_8497(x, z) : null;
    }

    public boolean method_12123(int x, int z) {
        return world.hasChunk(x, z);
    }

    /**
     * Only the number is stored in this stub; the game's chunk manager also resizes its chunk map
     * to the new distance.
     */
    public void method_20180(int loadDistance) {
        this.loadDistance = loadDistance;
    }
}
