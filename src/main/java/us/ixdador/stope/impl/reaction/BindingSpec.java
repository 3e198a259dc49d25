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
 * <p>{@link #without} hands back the same nodes of the {@link #then continuation chain}, so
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
     * This chain, or {@code null} when {@code drop} names its trigger: every step hangs off that
     * trigger, so none remains without it. A standing binding has no trigger to drop.
     */
    @Nullable
    public static BindingSpec without(@Nullable BindingSpec s, Predicate<class_2960> drop) {
        return s == null || s.trigger() != null && drop.test(s.trigger()) ? null : s;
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
