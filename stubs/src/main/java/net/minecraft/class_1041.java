// Stand-in for Minecraft 1.20.1's Window (yarn net.minecraft.client.util.Window): a size with no native
// window behind it (handle 0); resizing resizes the client's framebuffer, as the game does. The scale
// factor is 1, so the scaled size is the size. Public constructor for the stand-in host.
package net.minecraft;

public final class class_1041 {
    private final class_276 framebuffer;
    private int width;
    private int height;

    public class_1041(class_276 framebuffer, int width, int height) {
        this.framebuffer = framebuffer;
        method_36813(width, height);
    }

    public long method_4490() {
        return 0L;
    }

    public void method_36813(int width, int height) {
        this.width = width;
        this.height = height;
        framebuffer.field_1482 = width;
        framebuffer.field_1481 = height;
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }
}
