// Stand-in for Minecraft 1.20.1's Ingredient (yarn net.minecraft.recipe.Ingredient): a set of items and item
// tags that tests stacks for real, read from and written to the game's ingredient JSON ({"item": id},
// {"tag": id}, or an array of those). An ingredient with no entries matches only an empty stack.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class class_1856 {
    public static final class_1856 field_9017 = new class_1856(List.of());

    /** Each entry is an item ({@link class_1792}) or an item tag ({@link class_6862}). */
    private final List<Object> entries;

    private class_1856(List<Object> entries) {
        this.entries = entries;
    }

    public static class_1856 method_8091(class_1935... items) {
        List<Object> entries = new ArrayList<>();
        for (class_1935 item : items) {
            if (item.method_8389() != class_1802.field_8162) {
                entries.add(item.method_8389());
            }
        }
        // When every item is air, the game gives the shared field_9017; this stub gives a new
        // ingredient with no entries, which tests alike but is a different object.
        return new class_1856(entries);
    }

    public boolean method_8093(@Nullable class_1799 stack) {
        if (stack == null) {
            return false;
        }
        if (entries.isEmpty()) {
            return stack.method_7960();
        }
        if (stack.method_7960()) {
            return false;
        }
        for (Object entry : entries) {
            if (entry == stack.method_7909() || entry instanceof class_6862<?> tag && isIn(stack.method_7909(), tag)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean isIn(class_1792 item, class_6862<?> tag) {
        return class_7923.field_41178.method_47983(item).method_40220((class_6862<class_1792>) tag);
    }

    @SuppressWarnings("unchecked")
    public class_1799[] method_8105() {
        List<class_1799> stacks = new ArrayList<>();
        for (Object entry : entries) {
            if (entry instanceof class_6862<?> tag) {
                class_7923.field_41178.method_40266((class_6862<class_1792>) tag)
                        .ifPresent(list -> list.forEach(item -> stacks.add(new class_1799(item.comp_349()))));
            } else {
                stacks.add(new class_1799((class_1792) entry));
            }
        }
        return stacks.toArray(class_1799[]::new);
    }

    public JsonElement method_8089() {
        if (entries.size() == 1) {
            return toJson(entries.get(0));
        }
        JsonArray array = new JsonArray();
        entries.forEach(entry -> array.add(toJson(entry)));
        return array;
    }

    private static JsonObject toJson(Object entry) {
        JsonObject json = new JsonObject();
        if (entry instanceof class_6862<?> tag) {
            json.addProperty("tag", tag.comp_327().toString());
        } else {
            json.addProperty("item", class_7923.field_41178.method_10221((class_1792) entry).toString());
        }
        return json;
    }

    public static class_1856 method_8102(@Nullable JsonElement json, boolean allowEmpty) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonObject()) {
            return new class_1856(List.of(entryFromJson(json.getAsJsonObject())));
        }
        if (!json.isJsonArray()) {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        JsonArray array = json.getAsJsonArray();
        if (array.isEmpty() && !allowEmpty) {
            throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        }
        List<Object> entries = new ArrayList<>();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                throw new JsonSyntaxException("Expected item to be an object, was " + element);
            }
            entries.add(entryFromJson(element.getAsJsonObject()));
        }
        // For an empty array the game likewise gives the shared field_9017, where this stub gives
        // a new empty ingredient.
        return new class_1856(entries);
    }

    private static Object entryFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) {
            throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) {
            String id = json.get("item").getAsString();
            class_1792 item = class_7923.field_41178.method_17966(new class_2960(id))
                    .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
            if (item == class_1802.field_8162) {
                throw new JsonSyntaxException("Empty ingredient not allowed here");
            }
            return item;
        }
        if (json.has("tag")) {
            return class_6862.method_40092(class_7924.field_41197, new class_2960(json.get("tag").getAsString()));
        }
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }
}
