// Stand-in for Minecraft 1.20.1's SimpleRegistry (yarn net.minecraft.registry.SimpleRegistry): a real registry
// of values by id, key and raw id, with the tags bound to it by bindTag (the host's and tests' stand-in for
// data-pack tag loading).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import org.jetbrains.annotations.Nullable;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final List<class_6880.class_6883<T>> byRawId = new ArrayList<>();
    private final Map<class_2960, class_6880.class_6883<T>> byId = new HashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Integer> rawIds = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<class_6880.class_6883<T>>> tags = new LinkedHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * The registry never freezes in this stub, so values can be added at any time, whereas
     * Minecraft's registry throws once it is frozen.
     */
    synchronized void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), value);
        rawIds.put(value, byRawId.size());
        byRawId.add(entry);
        byId.put(id, entry);
        byValue.put(value, entry);
    }

    /** Binds a tag to exactly these registered values, in this order, as loading a data pack's tag file would. */
    public synchronized void bindTag(class_6862<T> tag, Collection<? extends T> values) {
        List<class_6880.class_6883<T>> entries = new ArrayList<>(values.size());
        for (T value : values) {
            class_6880.class_6883<T> entry = byValue.get(value);
            if (entry == null) {
                throw new IllegalArgumentException("Tag " + tag + " names '" + value + "', which " + key.method_29177() + " does not hold");
            }
            entries.add(entry);
        }
        tags.put(tag, List.copyOf(entries));
    }

    synchronized boolean isBound(class_6862<T> tag, class_6880.class_6883<T> entry) {
        List<class_6880.class_6883<T>> entries = tags.get(tag);
        return entries != null && entries.contains(entry);
    }

    synchronized Stream<class_6862<T>> tagsOf(class_6880.class_6883<T> entry) {
        List<class_6862<T>> found = new ArrayList<>();
        tags.forEach((tag, entries) -> {
            if (entries.contains(entry)) {
                found.add(tag);
            }
        });
        return found.stream();
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public synchronized @Nullable class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public synchronized @Nullable T method_10223(@Nullable class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public @Nullable T method_29107(@Nullable class_5321<T> valueKey) {
        return valueKey == null ? null : method_10223(valueKey.method_29177());
    }

    @Override
    public synchronized boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized int method_10206(T value) {
        return rawIds.getOrDefault(value, -1);
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return byRawId.stream().map(class_6880.class_6883::comp_349).toList().iterator();
    }

    @Override
    public Codec<T> method_39673() {
        return Codec.STRING.flatXmap(
            text -> {
                class_2960 id = class_2960.method_12829(text);
                class_6880.class_6883<T> entry;
                synchronized (this) {
                    entry = id == null ? null : byId.get(id);
                }
                return entry != null ? DataResult.success(entry.comp_349())
                    : DataResult.error(() -> "Unknown registry key in " + key + ": " + text);
            },
            value -> {
                class_6880.class_6883<T> entry;
                synchronized (this) {
                    entry = byValue.get(value);
                }
                return entry != null ? DataResult.success(entry.method_40237().method_29177().toString())
                    : DataResult.error(() -> "Unknown registry element in " + key + ": " + value);
            });
    }

    @Override
    public synchronized Optional<class_6880.class_6883<T>> method_40264(class_5321<T> valueKey) {
        return Optional.ofNullable(byId.get(valueKey.method_29177()));
    }

    @Override
    public synchronized class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry : new class_6880.class_6883<>(this, null, value);
    }

    @Override
    public synchronized Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        List<class_6880.class_6883<T>> entries = tags.get(tag);
        return entries == null ? Optional.empty() : Optional.of(new class_6885.class_6888<>(tag, entries));
    }

    @Override
    public String toString() {
        return "Registry[" + key + "]";
    }
}
