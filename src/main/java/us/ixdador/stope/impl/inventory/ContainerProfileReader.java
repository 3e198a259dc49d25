package us.ixdador.stope.impl.inventory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_151;
import net.minecraft.class_2960;

import us.ixdador.stope.api.inventory.ContainerProfile;
import us.ixdador.stope.api.inventory.SlotRegion;

/**
 * Turns one bundled container-profile file into the profile it carries.
 * Every refusal carries the words that say why.
 */
public final class ContainerProfileReader {

    private ContainerProfileReader() {}

    /** One file's content: the menu type it describes and what it bundles. */
    public record Read(class_2960 menu, ContainerProfile profile) {}

    /** Why a file is passed over. */
    public static final class BadFile extends Exception {

        private static final long serialVersionUID = 1L;

        BadFile(String message) {
            super(message);
        }
    }

    /** The keys a profile file writes; anything else is refused by name. */
    private static final Set<String> FILE_KEYS = Set.of("menu", "excluded", "own_buttons", "regions");

    /** The keys a region writes; anything else is refused by name. */
    private static final Set<String> REGION_KEYS = Set.of("kind", "first", "last");

    /**
     * Reads one profile file.
     *
     * @throws BadFile if the file is not a single profile object with a
     *         menu type it understands, or if any part of it is not what
     *         a profile is made of — the file is read whole or not at all
     */
    public static Read read(String json) throws BadFile {
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            // A JSON syntax error becomes a BadFile, so the caller needs only one catch for bad
            // content.
            throw new BadFile("not JSON: " + e.getMessage());
        }
        if (!root.isJsonObject()) throw new BadFile("not a JSON object");
        JsonObject file = root.getAsJsonObject();
        // Keys are checked before anything is read, so a misspelt key is refused by name rather
        // than silently ignored.
        unknownKeys(file, FILE_KEYS, "the file");
        class_2960 menu = menuId(file.get("menu"));
        // An absent flag is false.
        boolean excluded = bool(file, "excluded");
        boolean ownButtons = bool(file, "own_buttons");
        List<ContainerProfile.ProfileRegion> regions = new ArrayList<>();
        JsonElement list = file.get("regions");
        // Without "regions" the profile bundles an empty list.
        if (list != null) {
            if (!list.isJsonArray()) throw new BadFile("\"regions\" is not a list");
            JsonArray array = list.getAsJsonArray();
            // Region numbers in messages count from 0, in file order.
            for (int i = 0; i < array.size(); i++) regions.add(region(array.get(i), i));
        }
        return new Read(menu, new ContainerProfile(excluded, ownButtons, regions));
    }

    /** Refuses any key the format does not write. */
    private static void unknownKeys(JsonObject object, Set<String> known, String where) throws BadFile {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!known.contains(entry.getKey())) {
                throw new BadFile(where + " has an unknown key \"" + entry.getKey() + "\"");
            }
        }
    }

    /** One entry of the file's region list. */
    private static ContainerProfile.ProfileRegion region(JsonElement element, int index) throws BadFile {
        String where = "region " + index;
        if (!element.isJsonObject()) throw new BadFile(where + " is not a JSON object");
        JsonObject object = element.getAsJsonObject();
        unknownKeys(object, REGION_KEYS, where);
        JsonElement kindValue = object.get("kind");
        // A region with no "kind" is a container region.
        SlotRegion kind = SlotRegion.CONTAINER;
        if (kindValue != null) {
            if (!isString(kindValue)) throw new BadFile(where + "'s \"kind\" is not a region name");
            try {
                // Case-insensitive, so "hotbar" works as well as "HOTBAR". The root locale keeps
                // the upper-casing the same in every locale.
                kind = SlotRegion.valueOf(kindValue.getAsString().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new BadFile(where + "'s \"kind\" is not a region name: " + kindValue.getAsString());
            }
        }
        int first = slot(object, "first", where);
        int last = slot(object, "last", where);
        // Both ends are inclusive, so first equal to last is a single slot.
        if (first > last) throw new BadFile(where + "'s \"first\" is after its \"last\"");
        return new ContainerProfile.ProfileRegion(kind, first, last);
    }

    private static class_2960 menuId(JsonElement value) throws BadFile {
        if (value == null) throw new BadFile("\"menu\" is missing");
        if (!isString(value)) throw new BadFile("\"menu\" is not a menu type ID");
        try {
            // An ID the constructor refuses becomes a BadFile instead of escaping as its own
            // exception.
            return new class_2960(value.getAsString());
        } catch (class_151 e) {
            throw new BadFile("\"menu\" is not a menu type ID: " + value.getAsString());
        }
    }

    private static boolean bool(JsonObject object, String key) throws BadFile {
        JsonElement value = object.get(key);
        if (value == null) return false;
        // Only a JSON boolean counts. The string "true" is refused.
        if (value instanceof JsonPrimitive primitive && primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        throw new BadFile("\"" + key + "\" is not true or false");
    }

    private static int slot(JsonObject object, String key, String where) throws BadFile {
        JsonElement value = object.get(key);
        if (value == null) throw new BadFile(where + "'s \"" + key + "\" is missing");
        // A quoted number such as "3" is refused.
        if (!(value instanceof JsonPrimitive primitive) || !primitive.isNumber()) {
            throw new BadFile(where + "'s \"" + key + "\" is not a slot index");
        }
        double number = primitive.getAsDouble();
        // 3.0 is read as 3; 2.5, -1 and anything past the int range are refused. That check runs
        // before the cast, because the cast would clamp a large value to the int maximum instead
        // of failing.
        if (number < 0 || number != Math.rint(number) || number > Integer.MAX_VALUE) {
            throw new BadFile(where + "'s \"" + key + "\" is not a slot index");
        }
        return (int) number;
    }

    private static boolean isString(JsonElement value) {
        return value instanceof JsonPrimitive primitive && primitive.isString();
    }
}
