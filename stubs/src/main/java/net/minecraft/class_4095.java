// Stand-in for Minecraft 1.20.1's Brain (yarn net.minecraft.entity.ai.brain.Brain): the memories it was built with,
// remembered, read and forgotten for real (a memory it was not built with is never stored), and its tasks by priority
// and activity. Public constructor (the memory types) for mobs and tests; memory expiry and running tasks are not
// rebuilt.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();
    protected final Map<Integer, Map<class_4168, Set<class_7893<? super E>>>> field_18324 = new TreeMap<>();

    public class_4095(Collection<? extends class_4140<?>> memoryTypes) {
        for (class_4140<?> type : memoryTypes) {
            memories.put(type, Optional.empty());
        }
    }

    public boolean method_18896(class_4140<?> type) {
        return method_18876(type, class_4141.field_18456);
    }

    public <U> void method_18875(class_4140<U> type) {
        method_18878(type, null);
    }

    public <U> void method_18878(class_4140<U> type, @Nullable U value) {
        if (memories.containsKey(type)) {
            // An empty collection is stored as given in this stub; the game forgets the memory
            // instead.
            memories.put(type, Optional.ofNullable(value));
        }
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<?> memory = memories.get(type);
        if (memory == null) {
            throw new IllegalStateException("Unregistered memory fetched: " + type);
        }
        return (Optional<U>) memory;
    }

    public <U> boolean method_29519(class_4140<U> type, U value) {
        Optional<?> memory = memories.get(type);
        return memory != null && memory.isPresent() && memory.get().equals(value);
    }

    public boolean method_18876(class_4140<?> type, class_4141 state) {
        Optional<?> memory = memories.get(type);
        if (memory == null) {
            return false;
        }
        return state == class_4141.field_18458
                || state == class_4141.field_18456 && memory.isPresent()
                || state == class_4141.field_18457 && memory.isEmpty();
    }
}
