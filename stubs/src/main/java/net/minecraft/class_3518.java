// Stand-in for Minecraft 1.20.1's JsonHelper (yarn net.minecraft.util.JsonHelper): reads a string member of a
// JSON object, failing like the game when it is missing or not a string.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class class_3518 {
    public static String method_15265(JsonObject object, String element) {
        if (!object.has(element)) {
            throw new JsonSyntaxException("Missing " + element + ", expected to find a string");
        }
        JsonElement value = object.get(element);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            // The game's message names the kind of value found, such as an array; this stub prints
            // the value itself.
            throw new JsonSyntaxException("Expected " + element + " to be a string, was " + value);
        }
        return value.getAsString();
    }
}
