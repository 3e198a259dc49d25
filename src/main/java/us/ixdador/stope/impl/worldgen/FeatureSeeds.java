package us.ixdador.stope.impl.worldgen;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2919;
import net.minecraft.class_5819;
import net.minecraft.class_6677;
import net.minecraft.class_6796;
import net.minecraft.class_7510;

import us.ixdador.stope.impl.mixin.ChunkGeneratorAccessor;

/**
 * Rebuilds the random a generator seeds for a placed feature when decorating a chunk: the
 * decoration seed of the chunk's block origin, then the feature seed from the feature's index
 * within its decoration step and the step's index.
 */
public final class FeatureSeeds {
    private FeatureSeeds() {
    }

    /**
     * The random seeded for {@code feature} when decorating {@code chunk} for {@code levelSeed},
     * or empty if the generator does not run this feature in this step.
     */
    public static Optional<class_5819> forChunk(
            class_2794 generator, long levelSeed, class_1923 chunk, class_6796 feature, class_2893.class_2895 step
    ) {
        List<class_7510.class_6827> steps =
                ((ChunkGeneratorAccessor) generator).stope$featuresPerStep().get();
        int stepIndex = step.ordinal();
        // A step whose ordinal falls past the end of the generator's step list has no features,
        // and indexing into the list would throw.
        if (stepIndex >= steps.size()) {
            return Optional.empty();
        }

        // A negative index means the feature is not in this step's list, so the generator never
        // seeds it here.
        int index = indexOf(steps.get(stepIndex).comp_303(), feature);
        if (index < 0) {
            return Optional.empty();
        }

        // Order matters: the decoration seed comes from the chunk's block origin first, and the
        // feature seed is derived from it.
        class_2919 random = new class_2919(new class_6677(0L));
        long decorationSeed = random.method_12661(levelSeed, chunk.method_8326(), chunk.method_8328());
        // Index comes before step index; swapping them would produce a different random.
        random.method_12664(decorationSeed, index, stepIndex);
        return Optional.of(random);
    }

    // Identity search: the step lists hold the same feature instances the caller passes in.
    private static int indexOf(List<class_6796> features, class_6796 feature) {
        for (int i = 0; i < features.size(); i++) {
            if (features.get(i) == feature) {
                return i;
            }
        }
        return -1;
    }
}
