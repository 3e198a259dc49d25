// Stand-in for Fabric API's ResourceConditions: condition predicates kept by id and served back, and the check of a
// data file's "fabric:load_conditions" that the host's data loads make: each entry names a registered condition,
// and the file loads only if every entry's predicate answers true. An unregistered condition is an error.
package net.fabricmc.fabric.api.resource.conditions.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ResourceConditions {
    private ResourceConditions() {}

    /**
     * Starts empty; Fabric's built-in conditions, such as fabric:not, are not registered here.
     */
    private static final Map<class_2960, Predicate<JsonObject>> CONDITIONS = new ConcurrentHashMap<>();

    public static void register(class_2960 id, Predicate<JsonObject> condition) {
        // A repeated id silently replaces the predicate here; Fabric throws
        // IllegalArgumentException.
        CONDITIONS.put(id, condition);
    }

    @Nullable
    public static Predicate<JsonObject> get(class_2960 id) {
        return CONDITIONS.get(id);
    }

    public static boolean objectMatchesConditions(JsonObject object) {
        if (!object.has("fabric:load_conditions")) {
            return true;
        }
        for (JsonElement entry : object.getAsJsonArray("fabric:load_conditions")) {
            JsonObject condition = entry.getAsJsonObject();
            class_2960 id = new class_2960(condition.get("condition").getAsString());
            Predicate<JsonObject> predicate = get(id);
            if (predicate == null) {
                throw new JsonParseException("Unknown resource condition key: " + id);
            }
            if (!predicate.test(condition)) {
                return false;
            }
        }
        return true;
    }
}
