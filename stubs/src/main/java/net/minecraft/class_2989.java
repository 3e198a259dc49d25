// Stand-in for Minecraft 1.20.1's ServerAdvancementLoader (yarn net.minecraft.server.ServerAdvancementLoader): the
// server's loaded advancements by id. On each data-pack load the host hands it the packs (load): every
// data/<namespace>/advancements/**.json whose Fabric load conditions hold is read as the game reads it (parent,
// display, rewards, and each criterion by its trigger's own reader), parents before their children; one that
// cannot be read, or whose parent is missing, is logged and left out. add puts one in by hand.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2989 {
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerAdvancementLoader");
    private static final String DIRECTORY = "advancements/";

    private final Map<class_2960, class_161> advancements = new LinkedHashMap<>();

    public @Nullable class_161 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    public Collection<class_161> method_12893() {
        return advancements.values();
    }

    public void add(class_161 advancement) {
        advancements.put(advancement.method_688(), advancement);
    }

    public void load(class_3300 manager) {
        Map<class_2960, JsonObject> files = new LinkedHashMap<>();
        manager.method_14488("advancements", file -> file.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = new class_2960(file.method_12836(), path.substring(DIRECTORY.length(), path.length() - 5));
            try (Reader reader = resource.method_43039()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (ResourceConditions.objectMatchesConditions(json)) {
                    files.put(id, json);
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
            }
        });
        advancements.clear();
        boolean progress = true;
        while (progress) {
            progress = false;
            for (var it = files.entrySet().iterator(); it.hasNext(); ) {
                var file = it.next();
                JsonObject json = file.getValue();
                class_161 parent = json.has("parent") ? advancements.get(new class_2960(json.get("parent").getAsString())) : null;
                if (json.has("parent") && parent == null) {
                    continue;
                }
                it.remove();
                progress = true;
                try {
                    add(read(file.getKey(), json, parent));
                } catch (RuntimeException e) {
                    LOGGER.error("Parsing error loading custom advancement {}: {}", file.getKey(), e.getMessage());
                }
            }
        }
        files.keySet().forEach(id -> LOGGER.error("Couldn't load advancement {}: its parent is missing", id));
        LOGGER.info("Loaded {} advancements", advancements.size());
    }

    private static class_161 read(class_2960 id, JsonObject json, @Nullable class_161 parent) {
        class_185 display = null;
        if (json.has("display")) {
            JsonObject shown = json.getAsJsonObject("display");
            class_1792 icon = class_7923.field_41178.method_10223(
                    new class_2960(class_3518.method_15265(shown.getAsJsonObject("icon"), "item")));
            // The frame, the icon's nbt and the show_toast, announce_to_chat and hidden flags are
            // not read here, though the game reads them all.
            display = new class_185(new class_1799(icon), text(shown.get("title")), text(shown.get("description")),
                    shown.has("background") ? new class_2960(class_3518.method_15265(shown, "background")) : null);
        }
        class_170 rewards = class_170.field_1167;
        if (json.has("rewards")) {
            JsonObject given = json.getAsJsonObject("rewards");
            // A "function" reward is not read here, though the game's rewards keep one.
            rewards = new class_170(given.has("experience") ? given.get("experience").getAsInt() : 0,
                    ids(given.getAsJsonArray("loot")), ids(given.getAsJsonArray("recipes")));
        }
        Map<String, class_184> criteria = new LinkedHashMap<>();
        // An empty criteria object is accepted here, while the game rejects an advancement with no
        // criteria.
        for (Map.Entry<String, JsonElement> criterion : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject body = criterion.getValue().getAsJsonObject();
            String trigger = class_3518.method_15265(body, "trigger");
            class_179<?> reader = class_174.method_765(new class_2960(trigger));
            if (reader == null) {
                throw new JsonSyntaxException("Invalid criterion trigger: " + trigger);
            }
            JsonObject conditions = body.has("conditions") ? body.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(criterion.getKey(), reader.method_795(conditions, new class_5257(id)));
        }
        // Any "requirements" array is ignored here; the game reads it, or else makes each
        // criterion a group of its own that must be met.
        return new class_161(id, parent, display, rewards, criteria);
    }

    private static class_2561 text(JsonElement json) {
        // Only a plain string or an object's translate key is read here, while the game parses the
        // full text component JSON with its styles and extras.
        return json.isJsonObject() ? class_2561.method_43471(class_3518.method_15265(json.getAsJsonObject(), "translate"))
                : class_2561.method_43470(json.getAsString());
    }

    private static class_2960[] ids(@Nullable JsonArray json) {
        class_2960[] ids = new class_2960[json == null ? 0 : json.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new class_2960(json.get(i).getAsString());
        }
        return ids;
    }
}
