// Stand-in for Minecraft 1.20.1's PersistentStateManager (yarn net.minecraft.world.PersistentStateManager):
// keeps each level's states by name in memory; nothing is read from or written to disk, so the read function
// is never needed and a missing state is created by the supplier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        T state = (T) states.get(id);
        if (state == null) {
            state = supplier.get();
            states.put(id, state);
        }
        return state;
    }
}
