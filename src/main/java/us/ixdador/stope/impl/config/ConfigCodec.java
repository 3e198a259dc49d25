package us.ixdador.stope.impl.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.api.config.ConfigSpec;
import us.ixdador.stope.api.config.ConfigValues;

/**
 * Translates between a {@link ConfigValues} and the JSON text written to its
 * files. Every value goes through the codec of the {@link ConfigKey} that
 * declared it.
 *
 * <p>Settings nest by {@code .}, so a key named {@code a.b.c} is written as
 * {@code { "a": { "b": { "c": ... } } }}.
 *
 * <p>A file also holds a top-level object, {@code "$defaults"}: every default
 * in spec order, in the same nested form. It documents the defaults for the
 * reader and is never read back as settings.
 *
 * <p>Reading always merges over {@link ConfigSpec#defaults() the defaults}.
 * Anything in the file that is not a setting of this config produces a
 * warning; {@link #fileTextKeeping} carries such entries through a rewrite.
 */
public final class ConfigCodec {
    /**
     * Not instantiable; everything here is static.
     */
    private ConfigCodec() {}

    /** Pretty, so a config file is something a person reads and edits; nulls kept, so cleared is written rather than merely missing. */
    private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls().create();

    /** The top-level object that documents the defaults of a settings file. */
    public static final String DEFAULTS_KEY = "$defaults";

    /**
     * What reading a file produced. The file is safe to rewrite when the text
     * was well-formed, no warning was given, and either a setting was missing
     * or the {@code $defaults} block was missing or outdated.
     */
    public record Result(ConfigValues values, List<String> warnings, List<ConfigKey<?>> missing, boolean malformed, boolean staleDefaults) {
        public boolean safeToRewrite() {
            // Any warning blocks a rewrite, because rewriting would replace the offending value
            // with its default and erase what the file held. Missing is empty for malformed text,
            // so malformed text never qualifies.
            return !malformed && warnings.isEmpty() && (!missing.isEmpty() || staleDefaults);
        }

        /** The warning text for a setting that falls back to its default because it is missing. */
        public static String missingWarning(ConfigKey<?> key) {
            return key.name() + " is missing; using the default " + key.defaultValue();
        }
    }

    /**
     * Reads a file against its spec. Unreadable or invalid settings become the
     * default, with a warning; missing ones become the default and are listed
     * in {@link Result#missing()}. Malformed text yields the defaults and a
     * single warning naming what was wrong.
     */
    public static Result read(ConfigSpec spec, String text) {
        JsonElement root;
        try {
            root = parseStrict(text);
        } catch (IOException | NumberFormatException e) {
            return malformed(spec, "is not valid JSON (" + e.getMessage() + ")");
        }
        if (!root.isJsonObject()) {
            return malformed(spec, "does not hold a JSON object");
        }
        List<String> warnings = new ArrayList<>();
        KeyNames names = KeyNames.of(spec);
        Set<String> badSections = new HashSet<>();
        List<ConfigKey<?>> missing = new ArrayList<>();

        // This must run before readKey: it fills badSections, and readKey relies on that to never
        // call getAsJsonObject on a section that is not an object.
        reportUnknown(root.getAsJsonObject(), "", names, badSections, warnings);

        // Start from the defaults, so every setting that is missing or invalid keeps its default.
        ConfigValues values = spec.defaults();
        for (ConfigKey<?> k : spec.keys()) {
            values = readKey(values, k, root.getAsJsonObject(), badSections, warnings, missing);
        }

        // The block must match this build's defaults exactly; a missing or outdated one makes the file worth rewriting.
        JsonElement documented = root.getAsJsonObject().get(DEFAULTS_KEY);
        // The comparison is on printed text, so key order and number form both count, not only the
        // values.
        boolean stale = !(documented != null && documentedDefaults(spec).equals(PRETTY.toJson(documented)));
        return new Result(values, List.copyOf(warnings), List.copyOf(missing), false, stale);
    }

    /** The settings tree alone, without the {@code $defaults} block. */
    public static String settingsText(ConfigValues values) {
        // Ends in a newline, so the file ends with one.
        return PRETTY.toJson(tree(values)) + "\n";
    }

    /** The settings tree with the defaults documented into {@code $defaults}. */
    public static String fileText(ConfigValues values) {
        JsonObject root = tree(values);
        root.add(DEFAULTS_KEY, tree(values.spec().defaults()));
        return PRETTY.toJson(root) + "\n";
    }

    /**
     * The settings tree with the defaults documented into {@code $defaults},
     * and every entry of {@code oldText} that is not one of this config's
     * settings carried through unchanged, so a rewrite loses nothing that the
     * file held. If {@code oldText} is not valid JSON, nothing is carried.
     */
    public static String fileTextKeeping(ConfigValues values, @Nullable String oldText) {
        JsonObject root = tree(values);
        if (oldText != null) {
            try {
                JsonElement old = parseStrict(oldText);
                // Unknown entries are merged in after the settings are written, so the settings
                // keep spec order and the carried entries follow them.
                if (old.isJsonObject()) carryUnknown(old.getAsJsonObject(), root, "", KeyNames.of(values.spec()));
            } catch (IOException | NumberFormatException ignored) {
                // A broken file is rewritten whole.
            }
        }
        // Added last, so $defaults comes after the carried entries. carryUnknown never copies it,
        // so there is no old copy to collide with.
        root.add(DEFAULTS_KEY, tree(values.spec().defaults()));
        return PRETTY.toJson(root) + "\n";
    }

    /**
     * Copies {@code old}'s entries into {@code target}, skipping this config's
     * own settings and the documented block. Known sections are walked so that
     * unknown entries nested inside them survive too; anything else is carried
     * whole.
     */
    private static void carryUnknown(JsonObject old, JsonObject target, String prefix, KeyNames names) {
        for (Map.Entry<String, JsonElement> e : old.entrySet()) {
            String key = e.getKey();
            String name = prefix + key;
            boolean literalDots = key.indexOf('.') >= 0;
            // A key with dots in it can never be one of this config's settings or sections.
            if (!literalDots && (names.leaves().contains(name) || name.equals(DEFAULTS_KEY))) {
                // One of this config's settings, which the current write shows, or the documented block, rewritten whole.
            } else if (!literalDots && names.sections().contains(name)) {
                if (e.getValue().isJsonObject()) { // our section: deep-merge so unknown details under it survive too
                    // Never null: tree creates every dotted prefix of a key name as an object, and
                    // sections holds exactly those prefixes.
                    carryUnknown(e.getValue().getAsJsonObject(), target.getAsJsonObject(key), name + ".", names);
                }
                // a section the file holds as a non-object is replaced by ours
            } else {
                target.add(key, e.getValue()); // unknown: carried whole
            }
        }
    }

    /**
     * The names this spec writes into a settings tree: its leaves, and every {@code .}-prefix of them as a dotted section.
     */
    private record KeyNames(Set<String> leaves, Set<String> sections) {
        static KeyNames of(ConfigSpec spec) {
            Set<String> leaves = new HashSet<>();
            Set<String> sections = new HashSet<>();
            for (ConfigKey<?> k : spec.keys()) {
                leaves.add(k.name());
                String n = k.name();
                // For example, a.b.c adds the sections a and a.b.
                for (int dot = n.indexOf('.'); dot >= 0; dot = n.indexOf('.', dot + 1)) sections.add(n.substring(0, dot));
            }
            return new KeyNames(leaves, sections);
        }
    }

    /** The defaults as {@link #DEFAULTS_KEY} documents them, in the printed form a file on disk carries. */
    private static String documentedDefaults(ConfigSpec spec) {
        try {
            // The round trip through parseStrict makes numbers exact decimals, as they are when
            // read from disk. Both sides of the staleness check are then printed the same way.
            return PRETTY.toJson(parseStrict(PRETTY.toJson(tree(spec.defaults()))));
        } catch (IOException e) {
            throw new IllegalStateException("The defaults of " + spec + " do not write as strict JSON", e);
        }
    }

    /** The settings tree: the spec's keys in declaration order, nested by their full name. */
    private static JsonObject tree(ConfigValues values) {
        JsonObject root = new JsonObject();
        for (ConfigKey<?> k : values.spec().keys()) {
            // split takes a regex, so the dot is escaped.
            String[] parts = k.name().split("\\.");
            JsonObject parent = root;
            for (int i = 0; i < parts.length - 1; i++) {
                JsonElement child = parent.get(parts[i]);
                if (child == null) {
                    child = new JsonObject();
                    parent.add(parts[i], child);
                }
                parent = child.getAsJsonObject();
            }
            parent.add(parts[parts.length - 1], encode(k, values));
        }
        return root;
    }

    private static <V> JsonElement encode(ConfigKey<V> key, ConfigValues values) {
        DataResult<JsonElement> r = key.codec().encodeStart(JsonOps.INSTANCE, values.get(key));
        // A value that cannot be encoded is a fault in the key's codec, not in the file, so it
        // throws instead of warning.
        return r.result().orElseThrow(() -> new IllegalStateException(
                "Config " + key.name() + " cannot be written: " + r.error().map(DataResult.PartialResult::message).orElse("?")));
    }

    private static Result malformed(ConfigSpec spec, String why) {
        // No settings are listed as missing, and staleDefaults is false. A malformed file is
        // reported but never counted as worth rewriting.
        return new Result(spec.defaults(), List.of(why + "; using the defaults for every setting"), List.of(), true, false);
    }

    /** Warns about everything in the tree that names no setting or section of this spec, and about sections that are not objects. */
    private static void reportUnknown(JsonObject obj, String prefix, KeyNames names, Set<String> badSections, List<String> warnings) {
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            String name = prefix + e.getKey();
            // A key with dots in it can never be one of this config's settings or sections.
            boolean literalDots = e.getKey().indexOf('.') >= 0;
            // Only the top-level $defaults matches, because a nested name carries its section's
            // prefix.
            if (!literalDots && (names.leaves().contains(name) || name.equals(DEFAULTS_KEY))) continue;
            if (!literalDots && names.sections().contains(name)) {
                if (e.getValue().isJsonObject()) {
                    reportUnknown(e.getValue().getAsJsonObject(), name + ".", names, badSections, warnings);
                } else {
                    // Recorded so readKey skips this section's settings without a second warning
                    // and without listing them as missing.
                    badSections.add(name);
                    warnings.add(name + " = " + e.getValue() + " is not an object; using the defaults for its settings");
                }
            } else {
                warnings.add(name + " is not a known setting; ignoring it"); // a dotted leaf, or a subtree we never asked for
            }
        }
    }

    private static <V> ConfigValues readKey(ConfigValues values, ConfigKey<V> key, JsonObject root, Set<String> badSections, List<String> warnings, List<ConfigKey<?>> missing) {
        String[] parts = key.name().split("\\.");
        JsonObject parent = root;
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            if (i > 0) path.append('.');
            path.append(parts[i]);
            // Checked before get, because getAsJsonObject on a non-object section would throw.
            if (badSections.contains(path.toString())) return values; // already warned about
            JsonElement child = parent.get(parts[i]);
            if (child == null) {
                // When the whole section is absent, the setting counts as missing, the same as an
                // absent leaf.
                missing.add(key);
                return values;
            }
            // This is an object: reportUnknown walked every section present and put every
            // non-object one into badSections.
            parent = child.getAsJsonObject();
        }
        JsonElement json = parent.get(parts[parts.length - 1]);
        if (json == null) {
            missing.add(key);
            return values;
        }
        V value = decode(key, json);
        // Null means the codec refused the JSON. isValid then applies the key's own rules, such as
        // a range.
        if (value != null && key.isValid(value)) return values.with(key, value);
        warnings.add(key.name() + " = " + json + " is not " + key.expected() + "; using the default " + key.defaultValue());
        return values;
    }

    /** Decodes through the key's own codec, refusing a fraction or out-of-range number where a whole number was meant. */
    private static <V> @Nullable V decode(ConfigKey<V> key, JsonElement json) {
        Codec<V> codec = key.codec();
        // The check compares codecs by identity, so only these exact codec instances get it. For
        // example, 7.5 or 3000000000 given for an INT is refused here rather than narrowed.
        if ((codec == Codec.INT || codec == Codec.LONG || codec == Codec.SHORT || codec == Codec.BYTE) && !isWhole(json, codec)) {
            return null;
        }
        return codec.parse(StrictJsonOps.INSTANCE, json).result().orElse(null);
    }

    /** Whether {@code json} is a whole number the codec's primitive could be: 7 and 1e2 are, 7.5 is not. */
    private static boolean isWhole(JsonElement json, Codec<?> codec) {
        if (!(json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber())) return false;
        // The number is exact because parseStrict keeps it as a BigDecimal. 1e2 becomes 100, which
        // passes intValueExact.
        BigDecimal d = json.getAsBigDecimal();
        try {
            if (codec == Codec.INT) d.intValueExact();
            else if (codec == Codec.LONG) d.longValueExact();
            else if (codec == Codec.SHORT) d.shortValueExact();
            else d.byteValueExact();
            return true;
        } catch (ArithmeticException e) {
            return false;
        }
    }

    /**
     * Strict JSON: one value followed by nothing, no comments, duplicate names
     * refused, and numbers kept exact.
     */
    static JsonElement parseStrict(String text) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(text));
        // Strict mode refuses comments, single quotes, unquoted names and similar leniencies.
        reader.setLenient(false);
        JsonElement value = readValue(reader, "");
        // Without this check, text such as {} {} would be read as its first value.
        if (reader.peek() != JsonToken.END_DOCUMENT) throw new MalformedJsonException("text after the JSON value");
        return value;
    }

    private static JsonElement readValue(JsonReader r, String path) throws IOException {
        switch (r.peek()) {
            case BEGIN_OBJECT -> {
                JsonObject obj = new JsonObject();
                r.beginObject();
                while (r.hasNext()) {
                    String name = r.nextName();
                    String child = path.isEmpty() ? name : path + "." + name;
                    // Without this check, add would keep only the last of two equal names. The
                    // message gives the dotted path, such as general.size.
                    if (obj.has(name)) throw new MalformedJsonException("duplicate name " + child);
                    obj.add(name, readValue(r, child));
                }
                r.endObject();
                return obj;
            }
            case BEGIN_ARRAY -> {
                JsonArray arr = new JsonArray();
                r.beginArray();
                while (r.hasNext()) arr.add(readValue(r, path));
                r.endArray();
                return arr;
            }
            case STRING -> {
                return new JsonPrimitive(r.nextString());
            }
            case NUMBER -> {
                // For example, 9007199254740993 is kept as written, where a double would make it
                // 9007199254740992.
                return new JsonPrimitive(new BigDecimal(r.nextString())); // exact: no rounding through double
            }
            case BOOLEAN -> {
                return new JsonPrimitive(r.nextBoolean());
            }
            case NULL -> {
                r.nextNull();
                return JsonNull.INSTANCE;
            }
            // This covers tokens no value can start with, such as END_DOCUMENT.
            default -> throw new MalformedJsonException("unexpected " + r.peek() + " at " + r.getPath());
        }
    }
}
