// Stand-in for Minecraft 1.20.1's Sprite (yarn net.minecraft.client.texture.Sprite): names a texture in an
// atlas; no pixels or atlas placement are kept. Public constructor for the stand-in host.
package net.minecraft;

public class class_1058 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_1058(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    @Override
    public String toString() {
        return "Sprite{" + texture + " in " + atlas + "}";
    }
}
