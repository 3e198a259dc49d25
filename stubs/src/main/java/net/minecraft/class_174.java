// Stand-in for Minecraft 1.20.1's Criteria (yarn net.minecraft.advancement.criterion.Criteria): the criterion triggers
// by id. None of the game's own triggers is rebuilt; register is public so the stand-in host and tests can do what the
// project's invoker mixin does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class class_174 {
    private static final Map<class_2960, class_179<?>> VALUES = new LinkedHashMap<>();

    private class_174() {
    }

    public static synchronized <T extends class_179<?>> T method_767(T criterion) {
        if (VALUES.containsKey(criterion.method_794())) {
            throw new IllegalArgumentException("Duplicate criterion id " + criterion.method_794());
        }
        VALUES.put(criterion.method_794(), criterion);
        return criterion;
    }

    public static synchronized @Nullable class_179<?> method_765(class_2960 id) {
        return VALUES.get(id);
    }
}
