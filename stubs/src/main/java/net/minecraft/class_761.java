// Stand-in for Minecraft 1.20.1's WorldRenderer (yarn net.minecraft.client.render.WorldRenderer): nothing is
// built or drawn, so every chunk the client world holds within the view distance of the player counts as
// built at once, and the terrain is always complete.
package net.minecraft;

public class class_761 {
    private final class_310 client;

    public class_761(class_310 client) {
        this.client = client;
    }

    public int method_3246() {
        if (client.field_1687 == null || client.field_1724 == null) {
            return 0;
        }
        class_631 chunks = client.field_1687.method_2935();
        int centerX = client.field_1724.method_31477() >> 4;
        int centerZ = client.field_1724.method_31479() >> 4;
        int built = 0;
        for (int x = centerX - chunks.loadDistance; x <= centerX + chunks.loadDistance; x++) {
            for (int z = centerZ - chunks.loadDistance; z <= centerZ + chunks.loadDistance; z++) {
                if (chunks.method_12123(x, z)) {
                    built++;
                }
            }
        }
        return built;
    }

    public boolean method_3281() {
        return true;
    }
}
