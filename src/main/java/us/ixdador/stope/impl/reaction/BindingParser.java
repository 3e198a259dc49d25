package us.ixdador.stope.impl.reaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_2960;

import us.ixdador.stope.api.reaction.EntityMatcher;
import us.ixdador.stope.api.reaction.Reaction;
import us.ixdador.stope.api.reaction.ReactionParams;
import us.ixdador.stope.api.reaction.Triggers;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.StopeIds;

/**
 * Parses one binding's JSON object into a {@link BindingSpec}: resolves the
 * trigger and reaction IDs against the {@link Registry}, reads the common keys,
 * then hands the reaction's own parameters over to its factory untouched.
 *
 * <p>Unknown keys are an error, not silently ignored: a typo fails at load with
 * the key's name and the list of known keys.
 */
public final class BindingParser {
    private BindingParser() {}

    private static final String ON = "on";
    private static final String DO = "do";
    private static final String WHO = "who";
    private static final String COUNT = "count";
    private static final String RADIUS = "radius";
    private static final String WHEN = "when";
    private static final String COOLDOWN_TICKS = "cooldown_ticks";
    private static final String THEN = "then";

    private static final Set<String> COMMON = Set.of(ON, DO, WHO, COUNT, RADIUS, WHEN, COOLDOWN_TICKS, THEN);
    // A continuation has no trigger, so it carries no targeting, condition or
    // cooldown keys.
    private static final Set<String> THEN_COMMON = Set.of(DO, THEN);

    private static final String HERD_SIZE_AT_LEAST = "herd_size_at_least";
    private static final String HERD_SIZE_AT_MOST = "herd_size_at_most";
    private static final String SOURCE_TYPE = "source_type";
    private static final String CHANCE = "chance";

    private static final Set<String> WHEN_KEYS = Set.of(
            HERD_SIZE_AT_LEAST, HERD_SIZE_AT_MOST, SOURCE_TYPE, CHANCE);

    // Trigger-arg keys, declared by whichever trigger uses them.
    static final String THREAT = "threat";
    static final String RANGE = "range";
    static final String FRACTION = "fraction";
    static final String WINDOW_TICKS = "window_ticks";

    /**
     * Order matters: the trigger is resolved first so its declared keys count as known in
     * checkKeys, and checkKeys runs before any value is read or the factory is called, so a
     * misspelled key fails by name rather than as a later value error. Every failure is an
     * IllegalArgumentException.
     */
    public static BindingSpec parse(JsonObject json, String defaultNamespace) {
        var p = new ReactionParams(json);

        // "on" is optional; "do" is required.
        class_2960 trigger = null;
        Set<String> triggerKeys = Set.of();
        if (json.has(ON)) {
            trigger = resolve(p.getString(ON, ""), defaultNamespace, ON, true);
            // Never null here: resolve has already confirmed the trigger is registered.
            triggerKeys = Registry.trigger(trigger);
        }
        if (!json.has(DO)) throw new IllegalArgumentException("missing " + quoted(DO));
        class_2960 reactionId = resolve(p.getString(DO, ""), defaultNamespace, DO, false);
        var type = Registry.reaction(reactionId);

        checkKeys(json, COMMON, triggerKeys, type.parameters(), reactionId);

        var who = BindingSpec.Who.ALL;
        if (json.has(WHO)) {
            var w = p.getString(WHO, "all");
            try { who = BindingSpec.Who.valueOf(w.toUpperCase(Locale.ROOT)); }
            catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(quoted(WHO) + " must be one of all, adults, babies,"
                        + " leader, followers, nearest; got " + w, e);
            }
        }
        // Default 1 when absent. The check below uses json.has, so even an explicit "count": 1 is
        // rejected unless who is nearest.
        int count = p.getInt(COUNT, 1, 1, 1024);
        // count means nothing outside "nearest": rejected here rather than ignored.
        if (json.has(COUNT) && who != BindingSpec.Who.NEAREST) {
            throw new IllegalArgumentException(quoted(COUNT) + " applies only to " + quoted(WHO)
                    + ": \"nearest\"");
        }
        // NaN stands for no radius; select skips its distance filter when radiusSq is NaN.
        double radius = json.has(RADIUS)
                ? p.getDouble(RADIUS, 0.0, 0.5, 256.0) : Double.NaN;
        var when = json.has(WHEN) ? conditions(json.get(WHEN)) : BindingSpec.Conditions.NONE;
        // The default 0 leaves the binding fireable on every tick once it has fired (now -
        // lastFired >= 0).
        int cooldown = p.getInt(COOLDOWN_TICKS, 0, 0, 72000);

        // Built once, at parse time.
        Reaction reaction = type.factory().apply(p);

        // With no "on" the trigger is null, which matches neither trigger and yields
        // TriggerArgs.NONE.
        var args = triggerArgs(trigger, p);
        var then = json.has(THEN) ? parseThen(json.get(THEN), defaultNamespace) : null;

        return new BindingSpec(trigger, reactionId, reaction, who, count, radius, when, cooldown, p,
                args, then);
    }

    private static BindingSpec.TriggerArgs triggerArgs(class_2960 trigger, ReactionParams p) {
        if (Triggers.THREAT_SEEN.equals(trigger)) {
            EntityMatcher threat = p.getEntityMatcher(THREAT);
            if (threat == null) {
                throw new IllegalArgumentException("threat_seen needs " + quoted(THREAT));
            }
            // threat_seen reads only range (default 16, bounds 1 to 64); fraction and window are
            // fixed at the NONE values.
            return new BindingSpec.TriggerArgs(threat,
                    p.getDouble(RANGE, 16.0, 1.0, 64.0), 0.5, 200);
        }
        if (Triggers.LOSSES.equals(trigger)) {
            // losses reads fraction (default 0.5, bounds 0.01 to 1.0) and window (default 200,
            // bounds 1 to 72000); its range stays 16.
            return new BindingSpec.TriggerArgs(null, 16.0,
                    p.getDouble(FRACTION, 0.5, 0.01, 1.0), p.getInt(WINDOW_TICKS, 200, 1, 72000));
        }
        return BindingSpec.TriggerArgs.NONE;
    }

    /**
     * A continuation: a complete reaction object without a trigger, taking only
     * {@code do}, {@code then} and the reaction's own keys. Nests through its own
     * {@code then}.
     */
    private static BindingSpec parseThen(JsonElement e, String defaultNamespace) {
        if (!(e instanceof JsonObject json)) {
            throw new IllegalArgumentException(quoted(THEN) + " must be an object with " + quoted(DO));
        }
        var p = new ReactionParams(json);
        if (!json.has(DO)) throw new IllegalArgumentException(quoted(THEN) + ": missing " + quoted(DO));
        // Errors name the key "then.do" at every nesting depth, not the full path.
        class_2960 reactionId = resolve(p.getString(DO, ""), defaultNamespace, THEN + '.' + DO, false);
        var type = Registry.reaction(reactionId);

        // No trigger keys and only do/then as common keys, so who, count, radius, when or cooldown
        // inside a continuation is an unknown-key error.
        checkKeys(json, THEN_COMMON, Set.of(), type.parameters(), reactionId);
        var reaction = type.factory().apply(p);
        // Each nested "then" recurses once, so depth follows the JSON nesting.
        var nested = json.has(THEN) ? parseThen(json.get(THEN), defaultNamespace) : null;

        // Fixed defaults: everyone, count 1, no radius, no conditions, no cooldown.
        return new BindingSpec(null, reactionId, reaction, BindingSpec.Who.ALL, 1, Double.NaN,
                BindingSpec.Conditions.NONE, 0, p, BindingSpec.TriggerArgs.NONE, nested);
    }

    private static BindingSpec.Conditions conditions(JsonElement e) {
        if (!(e instanceof JsonObject json)) {
            throw new IllegalArgumentException(quoted(WHEN) + " must be an object");
        }
        // All keys are checked before any value is read, so an unknown condition is reported ahead
        // of a bad value.
        for (String k : json.keySet()) {
            if (!WHEN_KEYS.contains(k)) {
                throw new IllegalArgumentException("unknown condition "
                        + quoted(k) + " in " + quoted(WHEN) + "; known: " + new TreeSet<>(WHEN_KEYS));
            }
        }
        var p = new ReactionParams(json);
        // -1 means unset; a given value is bounded to 1 to 1024, so anything above 0 is a real
        // bound.
        int atLeast = p.getInt(HERD_SIZE_AT_LEAST, -1, 1, 1024);
        int atMost = p.getInt(HERD_SIZE_AT_MOST, -1, 1, 1024);
        // Compared only when both are set; equal bounds are allowed and pin an exact size.
        if (atLeast > 0 && atMost > 0 && atLeast > atMost) {
            throw new IllegalArgumentException(quoted(HERD_SIZE_AT_LEAST)
                    + " is larger than " + quoted(HERD_SIZE_AT_MOST));
        }
        EntityMatcher source = p.getEntityMatcher(SOURCE_TYPE);
        // The default 1.0 passes without a roll in conditionsHold.
        double chance = p.getDouble(CHANCE, 1.0, 0.0, 1.0);
        return new BindingSpec.Conditions(atLeast, atMost, source, chance);
    }

    private static void checkKeys(JsonObject json, Set<String> common, Set<String> triggerKeys,
                                  Set<String> reactionKeys, class_2960 reactionId) {
        for (String k : json.keySet()) {
            if (!common.contains(k) && !triggerKeys.contains(k) && !reactionKeys.contains(k)) {
                // A TreeSet so the known keys appear sorted in the message.
                var known = new TreeSet<String>(common);
                known.addAll(triggerKeys);
                known.addAll(reactionKeys);
                throw new IllegalArgumentException("unknown key \"" + k + "\" for " + reactionId
                        + "; known: " + known);
            }
        }
    }

    /**
     * A prefixed name is an explicit namespace and is used as-is. A bare name
     * resolves to the {@code stope} namespace when that ID is registered, and
     * otherwise to {@code defaultNamespace}. Either way the resolved ID must be
     * registered, or parsing fails naming the key.
     */
    static class_2960 resolve(String raw, String defaultNamespace, String key, boolean trigger) {
        class_2960 id;
        try {
            // Any colon makes the namespace explicit, with no fallback to stope or the default.
            if (raw.indexOf(':') >= 0) {
                id = Ids.parse(raw);
            } else {
                // Engine namespace first; anything else falls back to the default namespace.
                var stope = StopeIds.id(raw);
                // A bare name registered under stope wins over the same name in defaultNamespace;
                // the default is tried only when the stope ID is unknown.
                id = known(stope, trigger) ? stope : Ids.of(defaultNamespace, raw);
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("\"" + key + "\": not a valid ID: " + raw, e);
        }
        // Applies to explicit IDs and to the defaultNamespace fallback, neither of which has been
        // checked yet.
        if (!known(id, trigger)) {
            throw new IllegalArgumentException("\"" + key + "\": unknown "
                    + (trigger ? "trigger " : "reaction ") + id);
        }
        return id;
    }

    static String quoted(String key) {
        return "\"" + key + "\"";
    }

    private static boolean known(class_2960 id, boolean trigger) {
        return trigger ? Registry.trigger(id) != null : Registry.reaction(id) != null;
    }
}
