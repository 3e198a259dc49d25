// Stand-in for Minecraft 1.20.1's BiomeColors (yarn net.minecraft.client.color.world.BiomeColors): biomes and
// their colour blending are not rebuilt, so every place has the default foliage colour.
package net.minecraft;

public final class class_1163 {
    private class_1163() {
    }

    public static int method_4966(class_1920 world, class_2338 pos) {
        return class_1926.method_8341();
    }
}
