package us.ixdador.stope.impl.reaction;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.reaction.EntityMatcher;
import us.ixdador.stope.api.reaction.Reaction;
import us.ixdador.stope.api.reaction.ReactionBinding;
import us.ixdador.stope.api.reaction.ReactionParams;

/**
 * One parsed binding.
 *
 * <p>{@link #params} wraps the binding's JSON so the {@link #reaction} factory can read what
 * it was built with; {@link #triggerArgs} carries the trigger parameters already read out of it.
 *
 * <p>{@link #without} reuses untouched subtrees of the {@link #then continuation chain}, so
 * two bindings can hold the same {@code BindingSpec} node. Treat every node as shared.
 */
public record BindingSpec(
        @Nullable class_2960 trigger,
        class_2960 reactionId,
        Reaction reaction,
        Who who,
        int count,
        double radius,
        Conditions when,
        int cooldownTicks,
        ReactionParams params,
        TriggerArgs triggerArgs,
        @Nullable BindingSpec then) {

    /**
     * This {@code then} chain with the steps {@code drop} matches cut out at any depth,
     * or {@code null} when nothing remains.
     */
    @Nullable
    public static BindingSpec without(@Nullable BindingSpec s, Predicate<class_2960> drop) {
        // The tail is pruned first, so rest is already free of dropped steps when this step is
        // decided.
        if (s == null) return null;
        BindingSpec rest = without(s.then(), drop);
        if (!drop.test(s.reactionId())) {
            // A kept step becomes a new record, but its reaction and params are the same objects
            // as in s.
            return new BindingSpec(s.trigger(), s.reactionId(), s.reaction(), s.who(),
                    s.count(), s.radius(), s.when(), s.cooldownTicks(), s.params(),
                    s.triggerArgs(), rest);
        }
        // A dropped step with nothing surviving after it removes the whole remainder.
        if (rest == null) return null;
        // A dropped step's surviving tail takes its place, keeping this step's trigger,
        // targeting, conditions and cooldown.
        return new BindingSpec(s.trigger(), rest.reactionId(), rest.reaction(), s.who(),
                s.count(), s.radius(), s.when(), s.cooldownTicks(), rest.params(),
                s.triggerArgs(), rest.then());
    }

    /** Maps a {@link ReactionBinding} to its spec; set once during setup. */
    private static Function<ReactionBinding, BindingSpec> access;

    /**
     * Must run before the first call to of, which dereferences access.
     */
    public static void setAccess(Function<ReactionBinding, BindingSpec> accessor) {
        access = accessor;
    }

    public static BindingSpec of(ReactionBinding binding) {
        return access.apply(binding);
    }

    /** {@code null} when the binding has no {@code on}, as for a {@code then} continuation. */
    @Nullable public class_2960 trigger() { return trigger; }

    /** The continuation, if any. */
    @Nullable public BindingSpec then() { return then; }

    public enum Who { ALL, ADULTS, BABIES, LEADER, FOLLOWERS, NEAREST }

    /** {@link #NONE} when the binding has no {@code when}. */
    public record Conditions(int sizeAtLeast, int sizeAtMost, @Nullable EntityMatcher sourceType, double chance) {
        @Nullable public EntityMatcher sourceType() { return sourceType; }

        /**
         * -1 size bounds mean no bound, and chance 1.0 always passes, so NONE never blocks a
         * dispatch.
         */
        public static final Conditions NONE = new Conditions(-1, -1, null, 1.0);
    }

    /**
     * Parameters of the triggers that need them, read once from the JSON. The threat
     * matcher is resolved at parse time.
     */
    public record TriggerArgs(@Nullable EntityMatcher threat, double range,
                              double fraction, int windowTicks) {
        @Nullable public EntityMatcher threat() { return threat; }

        /**
         * The range, fraction and window match the defaults BindingParser uses when those keys are
         * absent.
         */
        public static final TriggerArgs NONE = new TriggerArgs(null, 16.0, 0.5, 200);
    }
}
