// Stand-in for Minecraft 1.20.1's Framebuffer (yarn net.minecraft.client.gl.Framebuffer): a render target's
// size; no GL texture exists. Public constructor for the stand-in host.
package net.minecraft;

public class class_276 {
    public int field_1482;
    public int field_1481;

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }
}
