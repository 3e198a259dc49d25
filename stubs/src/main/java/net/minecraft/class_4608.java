// Stand-in for Minecraft 1.20.1's OverlayTexture (yarn net.minecraft.client.render.OverlayTexture): the
// packed overlay coordinates of an unhurt, unflashing model, u 0 and v 10.
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 0 | 10 << 16;

    private class_4608() {
    }
}
