// Stand-in for Minecraft 1.20.1's DynamicRegistryManager (yarn net.minecraft.registry.DynamicRegistryManager):
// registries found by their keys. Immutable (class_6890) is a plain holder that the host fills through its
// public constructor and add().
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    class_6890 field_40585 = new class_6890();

    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    class class_6890 implements class_5455 {
        private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

        public class_6890() {
        }

        /** Adds a registry under its own key, replacing any registry held under that key. */
        public synchronized class_6890 add(class_2378<?> registry) {
            registries.put(registry.method_30517(), registry);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            return Optional.ofNullable((class_2378<E>) registries.get(key));
        }
    }
}
