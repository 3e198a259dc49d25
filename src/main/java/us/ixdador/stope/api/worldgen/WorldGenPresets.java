package us.ixdador.stope.api.worldgen;

import java.util.Objects;

import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.worldgen.VanillaPresets;

/**
 * Answers which vanilla worldgen preset produced a level, judged from its chunk
 * generator.
 */
@ApiStatus.Experimental
public final class WorldGenPresets {

    private WorldGenPresets() {
    }

    /** True when {@code level} uses the Superflat preset. */
    public static boolean isSuperflat(class_3218 level) {
        Objects.requireNonNull(level, "level");
        // The answer depends only on the level's chunk generator.
        return VanillaPresets.isSuperflat(level.method_14178().method_12129());
    }

    /** True when {@code level} uses the single-biome preset. */
    public static boolean isSingleBiome(class_3218 level) {
        Objects.requireNonNull(level, "level");
        // Same basis: only the chunk generator is inspected.
        return VanillaPresets.isSingleBiome(level.method_14178().method_12129());
    }
}
