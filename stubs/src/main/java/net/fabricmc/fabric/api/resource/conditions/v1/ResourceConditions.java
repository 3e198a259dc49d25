// Stand-in for Fabric API's ResourceConditions: condition predicates kept by id and served back.
package net.fabricmc.fabric.api.resource.conditions.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ResourceConditions {
    private ResourceConditions() {}

    private static final Map<class_2960, Predicate<JsonObject>> CONDITIONS = new ConcurrentHashMap<>();

    public static void register(class_2960 id, Predicate<JsonObject> condition) {
        CONDITIONS.put(id, condition);
    }

    @Nullable
    public static Predicate<JsonObject> get(class_2960 id) {
        return CONDITIONS.get(id);
    }
}
