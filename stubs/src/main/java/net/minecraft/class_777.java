// Stand-in for Minecraft 1.20.1's BakedQuad (yarn net.minecraft.client.render.model.BakedQuad): a quad's
// vertex data, tint index, face, sprite and shade flag, kept as given.
package net.minecraft;

public class class_777 {
    protected final int[] vertices;
    protected final int tint;
    protected final class_2350 face;
    protected final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertices, int tint, class_2350 face, class_1058 sprite, boolean shade) {
        this.vertices = vertices;
        this.tint = tint;
        this.face = face;
        this.sprite = sprite;
        this.shade = shade;
    }

    public int[] method_3357() {
        return vertices;
    }

    public int method_3359() {
        return tint;
    }

    public class_2350 method_3358() {
        return face;
    }

    public class_1058 method_35788() {
        return sprite;
    }

    public boolean method_24874() {
        return shade;
    }
}
