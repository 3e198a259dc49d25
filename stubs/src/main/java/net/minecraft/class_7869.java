// Stand-in for Minecraft 1.20.1's StructurePlacementCalculator
// (yarn net.minecraft.world.gen.chunk.placement.StructurePlacementCalculator): the placements of each structure and
// the chunk positions of each ring placement, as given to its public constructor (for the stand-in host and
// tests); the game computes them from structure sets and the seed, which is not rebuilt.
package net.minecraft;

import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_7869 {
    private final Map<class_3195, List<class_6874>> placements;
    private final Map<class_6871, List<class_1923>> ringPositions;

    public class_7869(Map<class_3195, List<class_6874>> placements, Map<class_6871, List<class_1923>> ringPositions) {
        this.placements = placements;
        this.ringPositions = ringPositions;
    }

    public List<class_6874> method_46708(class_6880<class_3195> structure) {
        return placements.getOrDefault(structure.comp_349(), List.of());
    }

    @Nullable
    public List<class_1923> method_46707(class_6871 placement) {
        return ringPositions.get(placement);
    }
}
