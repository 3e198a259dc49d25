package us.ixdador.stope.api.worldgen;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2893;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.worldgen.FeatureSeeds;

/**
 * Deterministic per-feature random sources for custom worldgen, derived from the
 * world seed, the placed feature and the chunk.
 */
@ApiStatus.Experimental
public final class FeatureRandoms {

    private FeatureRandoms() {
    }

    /**
     * The dedicated source for {@code feature} in {@code chunk}, or empty when the
     * feature is not in {@code level}'s placed-feature registry or no source is
     * available.
     */
    public static Optional<class_5819> forChunk(class_3218 level, class_1923 chunk,
                                                 class_5321<class_6796> feature,
                                                 class_2893.class_2895 step) {
        // All four arguments must be non-null; a null fails with the argument's name.
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(chunk, "chunk");
        Objects.requireNonNull(feature, "feature");
        Objects.requireNonNull(step, "step");

        var features = level.method_30349().method_30530(class_7924.field_41245);
        class_6796 placed = features.method_29107(feature);
        // A key missing from the level's registry gives empty instead of throwing.
        if (placed == null) {
            return Optional.empty();
        }
        // The level supplies the generator and seed inputs. The result can still be empty when no
        // source is available.
        return FeatureSeeds.forChunk(level.method_14178().method_12129(), level.method_8412(),
                chunk, placed, step);
    }
}
