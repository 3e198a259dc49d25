// Stand-in for Minecraft 1.20.1's FoliageColors (yarn net.minecraft.client.color.world.FoliageColors): the
// game's default foliage colour.
package net.minecraft;

public final class class_1926 {
    private class_1926() {
    }

    public static int method_8341() {
        return 0x48B518;
    }
}
