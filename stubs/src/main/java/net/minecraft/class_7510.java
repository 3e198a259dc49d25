// Stand-in for Minecraft 1.20.1's PlacedFeatureIndexer (yarn net.minecraft.world.gen.feature.util.PlacedFeatureIndexer):
// the indexed features of one generation step.
package net.minecraft;

import java.util.List;

public class class_7510 {
    public record class_6827(List<class_6796> comp_303) {
    }
}
