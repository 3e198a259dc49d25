// Stand-in for Minecraft 1.20.1's SpriteIdentifier (yarn net.minecraft.client.util.SpriteIdentifier): an
// atlas id and a texture id, compared for real.
package net.minecraft;

public class class_4730 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_4730 id && atlas.equals(id.atlas) && texture.equals(id.texture);
    }

    @Override
    public int hashCode() {
        return 31 * atlas.hashCode() + texture.hashCode();
    }

    @Override
    public String toString() {
        return "SpriteIdentifier{atlas=" + atlas + ", texture=" + texture + "}";
    }
}
