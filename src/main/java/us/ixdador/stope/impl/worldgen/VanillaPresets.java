package us.ixdador.stope.impl.worldgen;

import net.minecraft.class_1992;
import net.minecraft.class_2794;
import net.minecraft.class_2897;
import net.minecraft.class_3754;

/**
 * Recognises vanilla world presets by the exact class of their chunk generator and, for the
 * single-biome preset, of its biome source.
 */
public final class VanillaPresets {
    private VanillaPresets() {
    }

    public static boolean isSuperflat(class_2794 generator) {
        // Exact class match: subclasses of the superflat generator are not counted.
        return generator.getClass() == class_2897.class;
    }

    public static boolean isSingleBiome(class_2794 generator) {
        // Both the generator class and its biome source class must match exactly.
        return generator.getClass() == class_3754.class && generator.method_12098().getClass() == class_1992.class;
    }
}
