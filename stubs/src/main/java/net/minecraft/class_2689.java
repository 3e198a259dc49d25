// Stand-in for Minecraft 1.20.1's StateManager (yarn net.minecraft.state.StateManager): builds every state of an
// owner, one per combination of its properties' values, and finds properties by name.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import org.jetbrains.annotations.Nullable;

public class class_2689<O, S extends class_2688<O, S>> {
    private final ImmutableMap<String, class_2769<?>> properties;
    private final ImmutableList<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties,
            BiFunction<O, ImmutableMap<class_2769<?>, Comparable<?>>, S> factory) {
        // Properties keep insertion order here, while Minecraft sorts them by name, so the order
        // of states and entries can differ.
        this.properties = ImmutableMap.copyOf(properties);
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combination);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        ImmutableList.Builder<S> built = ImmutableList.builder();
        for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
            ImmutableMap<class_2769<?>, Comparable<?>> entries = ImmutableMap.copyOf(combination);
            S state = factory.apply(owner, entries);
            state.table = table;
            table.put(entries, state);
            built.add(state);
        }
        this.states = built.build();
    }

    public ImmutableList<S> method_11662() {
        return states;
    }

    @Nullable
    public class_2769<?> method_11663(String name) {
        return properties.get(name);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                // A property with a name already present replaces the earlier one here;
                // Minecraft's builder throws instead, and also rejects bad names and properties
                // with fewer than two values.
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(BiFunction<O, ImmutableMap<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
