// Stand-in for Minecraft 1.20.1's Rect2i (yarn net.minecraft.client.util.math.Rect2i): a rectangle; of what it is
// given, only the height is read here, and only it is kept.
package net.minecraft;

public class class_768 {
    private final int height;

    public class_768(int x, int y, int width, int height) {
        this.height = height;
    }

    public int method_3320() {
        return height;
    }
}
