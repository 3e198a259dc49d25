// Stand-in for Minecraft 1.20.1's ChunkGenerator (yarn net.minecraft.world.gen.chunk.ChunkGenerator): its biome
// source and its per-step lists of placed features. The stand-in's biomes carry no features, so every step's list
// starts empty; world generation is not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public abstract class class_2794 {
    protected final class_1966 field_12761;
    protected Supplier<List<class_7510.class_6827>> field_39412;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
        List<class_7510.class_6827> steps = new ArrayList<>();
        for (int i = 0; i < class_2893.class_2895.values().length; i++) {
            steps.add(new class_7510.class_6827(List.of()));
        }
        List<class_7510.class_6827> fixed = List.copyOf(steps);
        this.field_39412 = () -> fixed;
    }

    public class_1966 method_12098() {
        return field_12761;
    }
}
