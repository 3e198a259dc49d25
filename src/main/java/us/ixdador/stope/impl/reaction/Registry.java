package us.ixdador.stope.impl.reaction;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.reaction.Reaction;
import us.ixdador.stope.api.reaction.ReactionParams;
import us.ixdador.stope.api.reaction.Triggers;

/**
 * Registered reaction types and trigger types.
 *
 * <p>Reactions are registered as factories that build a {@link Reaction} from
 * its {@link ReactionParams}, together with the names of the parameters they
 * accept. The built-in triggers are registered here; built-in reactions are
 * registered by {@link Primitives}.
 */
public final class Registry {

    private Registry() {
    }

    /** A registered reaction type: its parameter schema and factory. */
    public record ReactionType(Set<String> parameters,
            Function<ReactionParams, Reaction> factory) {
    }

    private static final Map<class_2960, ReactionType> reactions =
            new ConcurrentHashMap<>();
    private static final Map<class_2960, Set<String>> triggers =
            new ConcurrentHashMap<>();

    static {
        // Built-in triggers are present as soon as the class initializes, before any lookup such
        // as fireCustom's.
        triggers.put(Triggers.MEMBER_HURT, Set.of());
        triggers.put(Triggers.MEMBER_KILLED, Set.of());
        triggers.put(Triggers.TARGET_ACQUIRED, Set.of());
        triggers.put(Triggers.THREAT_SEEN, Set.of(BindingParser.THREAT, BindingParser.RANGE));
        triggers.put(Triggers.LOSSES, Set.of(BindingParser.FRACTION, BindingParser.WINDOW_TICKS));
        Primitives.register();
    }

    /** Registers a reaction type. Throws if the id is already registered. */
    public static void registerReaction(class_2960 id, Set<String> parameters,
            Function<ReactionParams, Reaction> factory) {
        // putIfAbsent is atomic, so of two concurrent registrations of one id exactly one
        // succeeds; the parameter set is stored as an immutable copy.
        if (reactions.putIfAbsent(id, new ReactionType(Set.copyOf(parameters), factory)) != null) {
            throw new IllegalStateException("reaction already registered: " + id);
        }
    }

    /** Registers a trigger type and its parameter schema. Throws if the id is already registered. */
    public static void registerTrigger(class_2960 id, Set<String> parameters) {
        // Same rule as reactions: a duplicate id throws and the first registration stands.
        if (triggers.putIfAbsent(id, Set.copyOf(parameters)) != null) {
            throw new IllegalStateException("trigger already registered: " + id);
        }
    }

    /** @return the reaction type under {@code id}, or null if unregistered */
    public static @Nullable ReactionType reaction(class_2960 id) {
        return reactions.get(id);
    }

    /**
     * @return the trigger's declared parameter schema, or null if unregistered
     */
    public static @Nullable Set<String> trigger(class_2960 id) {
        return triggers.get(id);
    }
}
