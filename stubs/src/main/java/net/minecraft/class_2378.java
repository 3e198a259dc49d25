// Stand-in for Minecraft 1.20.1's Registry (yarn net.minecraft.registry.Registry): maps ids and keys to values
// and back, numbers them by raw id and serves their entries and tags; class_2370 is the one implementation.
package net.minecraft;

import java.util.Optional;

import com.mojang.serialization.Codec;

import org.jetbrains.annotations.Nullable;

public interface class_2378<T> extends class_2359<T> {
    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    class_5321<? extends class_2378<T>> method_30517();

    @Nullable class_2960 method_10221(T value);

    @Nullable T method_10223(@Nullable class_2960 id);

    @Nullable T method_29107(@Nullable class_5321<T> key);

    boolean method_10250(class_2960 id);

    default Optional<T> method_17966(@Nullable class_2960 id) {
        return Optional.ofNullable(method_10223(id));
    }

    Codec<T> method_39673();

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    class_6880<T> method_47983(T value);

    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);

    default class_7225.class_7226<T> method_46771() {
        return this::method_40264;
    }
}
