// Stand-in for Minecraft 1.20.1's IdList (yarn net.minecraft.util.collection.IdList): values numbered in the
// order they are added, for real.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_2361<T> implements class_2359<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();

    public void method_10205(T value) {
        ids.put(value, byId.size());
        byId.add(value);
    }

    @Override
    public int method_10206(T value) {
        return ids.getOrDefault(value, -1);
    }

    public @Nullable T method_10200(int index) {
        return index >= 0 && index < byId.size() ? byId.get(index) : null;
    }

    /**
     * Counts each add; a value added twice counts twice, unlike Minecraft, which counts distinct
     * values.
     */
    public int method_10204() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
