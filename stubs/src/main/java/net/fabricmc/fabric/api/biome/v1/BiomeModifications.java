// Stand-in for Fabric API's BiomeModifications: added features are recorded with their selector and step;
// featuresFor gives the stand-in host the ones that select a given biome. No world is generated.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private BiomeModifications() {}

    private static final List<AddedFeature> FEATURES = new CopyOnWriteArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
                                  class_5321<class_6796> feature) {
        FEATURES.add(new AddedFeature(selector, step, feature));
    }

    /** The added features whose selector accepts the biome of {@code context}, in the order they were added. */
    public static List<AddedFeature> featuresFor(BiomeSelectionContext context) {
        return FEATURES.stream().filter(added -> added.selector().test(context)).toList();
    }

    public record AddedFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
                               class_5321<class_6796> feature) {
    }
}
