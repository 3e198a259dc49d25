// Stand-in for Minecraft 1.20.1's DataTracker (yarn net.minecraft.entity.data.DataTracker): an entity's tracked values,
// for real: keys are numbered per entity class after those of its superclasses, a key is tracked once, and setting a
// different value tells the entity. Syncing to clients is not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final class_1297 entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 entity) {
        this.entity = entity;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        synchronized (LAST_IDS) {
            int id = 0;
            if (LAST_IDS.containsKey(entityClass)) {
                id = LAST_IDS.get(entityClass) + 1;
            } else {
                for (Class<?> type = entityClass.getSuperclass(); type != null; type = type.getSuperclass()) {
                    if (LAST_IDS.containsKey(type)) {
                        id = LAST_IDS.get(type) + 1;
                        break;
                    }
                }
            }
            // No upper bound is checked here, while the game's DataTracker throws once an id
            // passes 254.
            LAST_IDS.put(entityClass, id);
            return new class_2940<>(id, handler);
        }
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.method_12713() + "!");
        }
        values.put(key.method_12713(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Data value id not found: " + key.method_12713());
        }
        return (T) values.get(key.method_12713());
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!Objects.equals(value, method_12789(key))) {
            values.put(key.method_12713(), key.method_12712().method_12714(value));
            entity.method_5674(key);
        }
    }
}
