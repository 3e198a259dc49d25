package us.ixdador.stope.api.worldgen;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/**
 * Installs worldgen features into the biomes a tag selects, using the loading
 * platform's own injection.
 */
@ApiStatus.Experimental
public final class BiomeFeatures {

    private BiomeFeatures() {
    }

    /**
     * Adds {@code feature} at {@code step} to each biome the tag selects.
     *
     * @param biomes  the biomes to add the feature to
     * @param enabled whether the feature is installed
     */
    public static void add(class_5321<class_6796> feature, class_6862<class_1959> biomes,
                           class_2893.class_2895 step, BooleanSupplier enabled) {
        Objects.requireNonNull(feature, "feature");
        Objects.requireNonNull(biomes, "biomes");
        Objects.requireNonNull(step, "step");
        Objects.requireNonNull(enabled, "enabled");
        // enabled is handed over unevaluated, so the platform decides when it is read. All four
        // arguments are checked for null first.
        Platform.addBiomeFeature(feature, biomes, step, enabled);
    }
}
