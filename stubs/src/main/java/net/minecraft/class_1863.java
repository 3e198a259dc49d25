// Stand-in for Minecraft 1.20.1's RecipeManager (yarn net.minecraft.recipe.RecipeManager): keeps the loaded
// recipes by type and id and answers the lookups. The host loads recipes through method_20705, handing it
// the parsed JSON files; each is read by the serializer registered under its "type", and one that cannot be
// read is logged and left out, as the game does. The client gets its recipes through method_20702.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1863 {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");

    private Map<class_3956<?>, Map<class_2960, class_1860<?>>> recipes = Map.of();

    public void method_20705(Map<class_2960, JsonElement> files, class_3300 manager, class_3695 profiler) {
        List<class_1860<?>> loaded = new ArrayList<>();
        files.forEach((id, json) -> {
            try {
                if (!json.isJsonObject()) {
                    throw new JsonSyntaxException("Expected top element to be a JsonObject, was " + json);
                }
                loaded.add(deserialize(id, json.getAsJsonObject()));
            } catch (IllegalArgumentException | JsonParseException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        method_20702(loaded);
        // The game logs here the number of recipe types that got recipes, not the number of
        // recipes; this stub logs how many recipes were read.
        LOGGER.info("Loaded {} recipes", loaded.size());
    }

    private static class_1860<?> deserialize(class_2960 id, JsonObject json) {
        if (!json.has("type")) {
            throw new JsonSyntaxException("Missing type, expected to find a string");
        }
        String type = json.get("type").getAsString();
        class_2378<?> serializers = (class_2378<?>) class_7923.field_41167.method_10223(class_7924.field_41216.method_29177());
        Object serializer = serializers.method_17966(new class_2960(type))
                .orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
        return ((class_1865<?>) serializer).method_8121(id, json);
    }

    public void method_20702(Iterable<class_1860<?>> loaded) {
        Map<class_3956<?>, Map<class_2960, class_1860<?>>> byType = new LinkedHashMap<>();
        for (class_1860<?> recipe : loaded) {
            Map<class_2960, class_1860<?>> ofType = byType.computeIfAbsent(recipe.method_17716(), type -> new LinkedHashMap<>());
            if (ofType.putIfAbsent(recipe.method_8114(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.method_8114());
            }
        }
        recipes = byType;
    }

    @SuppressWarnings("unchecked")
    private <C extends class_1263, T extends class_1860<C>> Collection<T> ofType(class_3956<T> type) {
        return (Collection<T>) (Collection<?>) recipes.getOrDefault(type, Map.of()).values();
    }

    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return this.<C, T>ofType(type).stream().filter(recipe -> recipe.method_8115(inventory, world)).findFirst();
    }

    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        return new ArrayList<>(this.<C, T>ofType(type));
    }

    public Collection<class_1860<?>> method_8126() {
        List<class_1860<?>> all = new ArrayList<>();
        recipes.values().forEach(ofType -> all.addAll(ofType.values()));
        return all;
    }
}
