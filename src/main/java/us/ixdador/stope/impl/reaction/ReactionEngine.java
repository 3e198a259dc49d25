package us.ixdador.stope.impl.reaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.event.MobHurtCallback;
import us.ixdador.stope.api.event.MobTargetChangedCallback;
import us.ixdador.stope.api.group.GroupDefinition;
import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.api.reaction.EntityMatcher;
import us.ixdador.stope.api.reaction.Reaction;
import us.ixdador.stope.api.reaction.ReactionBinding;
import us.ixdador.stope.api.reaction.ReactionContext;
import us.ixdador.stope.api.reaction.Triggers;
import us.ixdador.stope.impl.ai.ControlDriver;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.group.GroupManager;
import us.ixdador.stope.impl.group.Herd;
import us.ixdador.stope.impl.platform.ServerHooks;

/**
 * Dispatches reactions: subscribes to the trigger-relevant callbacks, matches
 * them against each live herd's bindings, resolves delivery targets from the
 * current membership, and ticks running reactions on end-of-tick.
 *
 * <p>One static instance is the {@link GroupManager.Listener} installed into
 * the manager by {@link #init()}, alongside the event hooks and server-tick
 * listener.
 *
 * <p><b>State.</b> Per herd, bound to the herd as {@link Herd.EngineState}:
 * cooldown timestamps (one per binding; with {@link GroupDefinition#cooldownPerTrigger()}
 * a start also holds off every binding sharing its trigger, and holds are
 * applied once dispatch unwinds), at most one running chain per binding, and
 * one reusable {@link Context} per binding. A global list of active runs
 * drives ticking.
 *
 * <p><b>Failure isolation.</b> A reaction failing in {@code start}, {@code tick}
 * or {@code stop} is caught, logged once per reaction type, and its run ends.
 */
public final class ReactionEngine implements GroupManager.Listener {

    private ReactionEngine() {}

    private static final ReactionEngine INSTANCE = new ReactionEngine();

    /**
     * Per-herd dispatch state, bound to the herd as {@link Herd.EngineState} —
     * so lookups are a field read off the herd, not a map probe. Holds only
     * what must live as long as the herd: binding specs, cooldowns, and
     * reusable contexts.
     */
    private static final class HerdState implements Herd.EngineState {
        final Herd herd;
        /** One per binding of the definition. */
        final BindingSpec[] specs;
        /** Per binding: tick of the last start, or {@link DispatchRules#NEVER}. */
        final long[] lastFired;
        /** Hoisted {@link GroupDefinition#cooldownPerTrigger()}: a start holds off bindings sharing its trigger. */
        final boolean cooldownPerTrigger;
        /** Per binding: tick until which a matching-trigger reaction cannot start (hold), or {@link Long#MIN_VALUE}. */
        final long[] heldUntil;
        /** Per binding: started during the current dispatch, so its trigger's peers are held once dispatch unwinds. */
        final boolean[] startedNow;
        /** Dispatch nesting depth; holds apply when it returns to zero. */
        int dispatching;
        /** Per binding: the run currently occupying it, or null. */
        final Running[] active;
        /** Per binding: the reusable holder handed out by {@link #running}, or null if it never started. */
        final Running[] runs;
        /** Per binding: its reusable matching context, or null if it never started there. */
        final Context[] contexts;
        /** Round-robin member cursor for {@code threat_seen} polling. */
        int pollIndex;

        HerdState(Herd herd, BindingSpec[] specs) {
            this.herd = herd;
            this.specs = specs;
            int bindings = specs.length;
            this.lastFired = new long[bindings];
            Arrays.fill(lastFired, DispatchRules.NEVER);
            this.cooldownPerTrigger = herd.definition().cooldownPerTrigger();
            this.heldUntil = new long[bindings];
            Arrays.fill(heldUntil, Long.MIN_VALUE);
            this.startedNow = new boolean[bindings];
            this.active = new Running[bindings];
            this.runs = new Running[bindings];
            this.contexts = new Context[bindings];
        }

        Context context(int i) {
            Context c = contexts[i];
            // Created on first start of this binding and kept for the herd's lifetime, so the
            // member list is not reallocated per trigger.
            if (c == null) contexts[i] = c = new Context(herd);
            return c;
        }

        /** Takes binding {@code i}'s holder ready for reuse, minting a new one while the old is still queued. */
        Running running(int i, @Nullable class_2960 trigger) {
            Running r = runs[i];
            // The old holder stays in activeRuns until tickAll compacts, and finish continues a
            // chain during that loop, so reusing a queued holder would corrupt an entry the loop
            // still reads.
            if (r == null || r.queued) runs[i] = r = new Running(herd, this, i, trigger);
            r.reset();
            return r;
        }

        /** True when any running reaction is triggered — standing reactions wait for none. */
        boolean anyTriggeredActive() {
            for (int i = 0; i < active.length; i++) {
                // Standing reactions are the bindings with no trigger, so only trigger-bearing
                // runs count here.
                if (active[i] != null && specs[i].trigger() != null) return true;
            }
            return false;
        }
    }

    /**
     * One instance per (herd, binding), reused for every start there: the
     * structural fields are final; the dispatch-time fields are overwritten by
     * {@link #reset} before any reaction can read them.
     */
    private static final class Context implements ReactionContext {
        final Herd herd;
        final List<class_1308> list = new ArrayList<>();
        final List<class_1308> members = Collections.unmodifiableList(list);
        /** Set by {@link #reset} before any reaction calls a context method. */
        class_1308 firer;
        @Nullable class_1297 source;
        class_3218 level;
        int age;

        Context(Herd herd) {
            this.herd = herd;
        }

        /** Stamps the dispatch-time fields; {@link #select} fills {@link #list} before this runs. */
        void reset(@Nullable class_1308 firer, @Nullable class_1297 source) {
            this.firer = firer;
            this.source = source;
            // Requires a non-empty list; tryStart returns on an empty selection before calling
            // this.
            this.level = (class_3218) list.get(0).method_37908();
            this.age = 0;
        }

        @Override public MobGroup group() { return herd; }
        @Override public @Nullable class_1308 firer() { return firer; }
        @Override public @Nullable class_1297 source() { return source; }
        @Override public List<class_1308> members() { return members; }
        @Override public int age() { return age; }
        @Override public class_3218 level() { return level; }
        @Override public class_5819 random() { return level.method_8409(); }
    }

    /**
     * An in-flight run-chain step on one binding. Mutable so the holder can be
     * reused — written by {@link #begin}/{@link #finish}, invisible outside the
     * engine.
     */
    private static final class Running {
        final Herd herd;
        final HerdState state;
        final int index;
        final @Nullable class_2960 trigger;
        BindingSpec step;
        Context ctx;
        Reaction.@Nullable Run run;
        boolean done;
        /** True while the active-run list still references this holder. */
        boolean queued;

        Running(Herd herd, HerdState state, int index, @Nullable class_2960 trigger) {
            this.herd = herd; this.state = state; this.index = index; this.trigger = trigger;
        }

        void reset() {
            this.step = null;
            this.ctx = null;
            this.run = null;
            this.done = false;
        }
    }

    /** Reusable member view handed to {@link DispatchRules#select} by {@link #select}. */
    private static final class HerdMembers implements DispatchRules.Members {
        Herd herd;
        int leader;
        double radiusSq;
        double fx, fy, fz;

        @Override public int size() { return herd.size(); }
        @Override public int leader() { return leader; }
        @Override public double radiusSq() { return radiusSq; }
        @Override public boolean isAdult(int i) { return !herd.member(i).method_6109(); }
        @Override public double distSq(int i) { return herd.member(i).method_5649(fx, fy, fz); }
    }

    private static final HerdMembers selectMembers = new HerdMembers();
    /** Scratch for {@link DispatchRules#select}; dispatch is synchronous, so one buffer is safe. */
    private static int[] selectIndexes = new int[32];

    /** All live runs, both triggered and standing, ticked in insertion order. */
    private static final List<Running> activeRuns = new ArrayList<>();

    /** Flattened binding lists, memoized weakly on the definition. */
    private static final Map<GroupDefinition, BindingSpec[]> specCache =
            new WeakHashMap<>();
    private static final BindingSpec[] NO_SPECS = new BindingSpec[0];

    /** Reaction types already reported as failing — reported once per type. */
    private static final Set<class_2960> reportedFailures = new HashSet<>();

    // ---- init ----

    /**
     * Installs the listener into the {@link GroupManager} and subscribes the
     * engine to the trigger-relevant event callbacks and the server tick.
     */
    public static void init() {
        GroupManager.setListener(INSTANCE);
        MobHurtCallback.EVENT.register((mob, source, amount, attacker) -> {
            // Damage dealt by a mob carrying out an order does not trigger reactions.
            if (causedByOrder(attacker)) return;
            Herd herd = GroupManager.herdOf(mob);
            if (herd != null) fire(herd, Triggers.MEMBER_HURT, mob, attacker);
        });
        MobTargetChangedCallback.EVENT.register((mob, previous, target) -> {
            // A target written by an order is not a newly acquired target.
            if (target == null || target == ControlDriver.orderTarget(mob)) return;
            Herd herd = GroupManager.herdOf(mob);
            if (herd != null) fire(herd, Triggers.TARGET_ACQUIRED, mob, target);
        });
        ServerHooks.endServerTickListeners.add(server -> tickAll());
        // Run state does not outlive the server.
        ServerHooks.serverStoppedListeners.add(server -> {
            // State stored on herds is not touched here; only the engine's global lists are
            // cleared.
            activeRuns.clear();
            specCache.clear();
            reportedFailures.clear();
        });
    }

    /** True when the attacker is a mob currently carrying out an order. */
    private static boolean causedByOrder(@Nullable class_1297 attacker) {
        return attacker instanceof class_1308 m
                && ControlDriver.orderTarget(m) != null;
    }

    // ---- spec / state ----

    /** Flattens a definition's bindings into specs, memoized per definition. */
    private static BindingSpec[] specs(GroupDefinition def) {
        BindingSpec[] s = specCache.get(def);
        if (s == null) {
            List<ReactionBinding> bindings = def.bindings();
            // Definitions without bindings cache the shared empty array, so they are never
            // flattened again.
            s = bindings.isEmpty() ? NO_SPECS : new BindingSpec[bindings.size()];
            for (int i = 0; i < s.length; i++) s[i] = BindingSpec.of(bindings.get(i));
            specCache.put(def, s);
        }
        return s;
    }

    /** The dispatch state riding on the herd, minted on first dispatch. */
    private static HerdState state(Herd herd, BindingSpec[] specs) {
        HerdState st = (HerdState) herd.engineState();
        if (st == null) herd.setEngineState(st = new HerdState(herd, specs));
        return st;
    }

    // ---- trigger entry points ----

    /**
     * Raises a custom trigger on {@code member}'s herd: fire each binding
     * whose trigger matches, exactly as if a built-in event occurred — the
     * binding's {@code when} then gates it. A no-op when the mob is ungrouped;
     * an unregistered trigger {@linkplain #fireCustom throws}.
     */
    public static void fireCustom(class_2960 trigger, class_1308 member, @Nullable class_1297 source) {
        if (Registry.trigger(trigger) == null) {
            throw new IllegalArgumentException("unknown trigger " + trigger);
        }
        Herd herd = GroupManager.herdOf(member);
        if (herd != null) fire(herd, trigger, member, source);
    }

    /**
     * Attempts every binding matching {@code trigger}: cooldown gate, hold
     * gate (peer cooldown), condition gate, selection of a delivery set, then
     * chain start. The whole loop runs under "dispatching"; holds apply once
     * it unwinds ({@link #endDispatch}).
     */
    @SuppressWarnings("ForLoopReplaceableByForEach") // hot paths iterate living lists by index
    private static void fire(Herd herd, class_2960 trigger, @Nullable class_1308 firer,
                             @Nullable class_1297 source) {
        BindingSpec[] specs = specs(herd.definition());
        if (specs.length == 0) return;
        HerdState st = state(herd, specs);
        // A reaction's start runs inside this loop and may raise further triggers on the same
        // herd, so dispatch can nest and holds wait for the outermost level.
        st.dispatching++;
        try {
            for (int i = 0; i < specs.length; i++) {
                if (trigger.equals(specs[i].trigger())) tryStart(st, i, firer, source);
            }
        } finally {
            // Holds are deferred so that every binding sharing this trigger can still start on
            // this one event, instead of the first start holding off its peers mid-loop.
            endDispatch(st);
        }
    }

    private static void endDispatch(HerdState st) {
        if (--st.dispatching == 0) holdTriggers(st);
    }

    /**
     * With per-trigger cooldowns, applies the cooldown of each binding started
     * during this dispatch as a hold on every binding sharing its trigger.
     */
    private static void holdTriggers(HerdState st) {
        if (!st.cooldownPerTrigger) return;
        BindingSpec[] specs = st.specs;
        for (int i = 0; i < specs.length; i++) {
            if (st.startedNow[i]) {
                st.startedNow[i] = false;
                // Never null here: startedNow is only set when holds applies, which requires a
                // trigger.
                class_2960 trigger = specs[i].trigger();
                for (int j = 0; j < specs.length; j++) {
                    if (trigger.equals(specs[j].trigger())) {
                        // The hold is derived from the starter's own start tick and cooldown, not
                        // from binding j's cooldown.
                        st.heldUntil[j] = DispatchRules.heldUntil(st.heldUntil[j],
                                st.lastFired[i], specs[i].cooldownTicks());
                    }
                }
            }
        }
    }

    private static void tryStart(HerdState st, int i, @Nullable class_1308 firer,
                                 @Nullable class_1297 source) {
        Herd herd = st.herd;
        BindingSpec s = st.specs[i];
        // A binding already running is skipped without touching its cooldown.
        if (st.active[i] != null) return; // one chain per binding at a time

        // Requires at least one member; the game time comes from that member's level.
        class_3218 level = (class_3218) herd.member(0).method_37908();
        long now = level.method_8510();
        if (!DispatchRules.cooledDown(now, st.lastFired[i], s.cooldownTicks())) return;
        // Standing reactions are never held by a peer's cooldown.
        boolean holds = st.cooldownPerTrigger && s.trigger() != null;
        if (holds && DispatchRules.held(now, st.heldUntil[i])) return;

        BindingSpec.Conditions c = s.when();
        EntityMatcher m = c.sourceType();
        DispatchRules.Source seen = source == null ? DispatchRules.Source.NONE
                : (m != null && m.matches(source)) ? DispatchRules.Source.MATCHING
                : DispatchRules.Source.OTHER;
        // The random draw is taken on every attempt that reaches this gate, whether or not the
        // conditions pass.
        if (!DispatchRules.conditionsHold(c, herd.size(), seen,
                level.method_8409().method_43058())) return;

        Context ctx = st.context(i);
        select(herd, s, firer, ctx.list);
        // Neither a failed condition nor an empty selection consumes the cooldown.
        if (ctx.list.isEmpty()) return;

        // A triggered reaction takes the herd over: standing reactions stop now.
        if (s.trigger() != null) stopStanding(st);

        // Set before begin, so a start that throws still consumes the cooldown.
        st.lastFired[i] = now;
        if (holds) st.startedNow[i] = true;
        ctx.reset(firer, source);
        Running r = st.running(i, s.trigger());
        // Occupied before begin so the slot already reads busy while the chain starts.
        st.active[i] = r;
        if (!begin(r, s, ctx)) st.active[i] = null; // chain failed or completed without a run
    }

    /**
     * Runs the chain from {@code step}, skipping start-less steps inline.
     * On an active start, registers the run and returns true; a chain
     * that fails or completes without one returns false, so the caller clears
     * the slot and the next triggering may start it again.
     */
    private static boolean begin(Running r, @Nullable BindingSpec step, Context ctx) {
        while (step != null) {
            r.step = step;
            r.ctx = ctx;
            Reaction.Run run;
            try {
                run = step.reaction().start(ctx);
            } catch (RuntimeException e) {
                logFailure(Phase.START, step, r.herd, e);
                // A throwing step ends the whole chain; later steps are not tried.
                return false;
            }
            // Reported even for steps whose start returns no run. The chain's step before this
            // one is the current reaction, and this step's place in the chain is its stage.
            BindingSpec current = null;
            int stage = 0;
            for (BindingSpec s = r.state.specs[r.index]; s != step; s = s.then(), stage++) current = s;
            CallbackEvents.reactionStarted(r.herd, step.reactionId(),
                    current == null ? null : current.reactionId(), ctx.firer, ctx.source, stage);
            if (run != null) {
                r.run = run;
                activeRuns.add(r);
                // Marks the holder as still referenced so running() will not hand it out again.
                r.queued = true;
                return true;
            }
            step = step.then();
            // The next step keeps the same context and member list; only its age restarts.
            ctx.age = 0; // ages are per-step
        }
        return false;
    }

    /**
     * Resolves {@link BindingSpec#who()}/{@link BindingSpec#count()} against
     * the current membership — the single query every delivery goes through.
     * Fills (then clears) the shared view of the herd only; {@code out}
     * receives the selected members.
     */
    private static void select(Herd herd, BindingSpec s, @Nullable class_1308 firer,
                               List<class_1308> out) {
        out.clear();
        int n = herd.size();
        class_1308 leader = herd.leader();
        int leaderIdx = -1;
        // Stays -1 when there is no leader or the leader is not found among the members.
        for (int i = 0; leader != null && i < n; i++) {
            if (herd.member(i) == leader) leaderIdx = i;
        }
        HerdMembers m = selectMembers;
        m.herd = herd;
        m.leader = leaderIdx;
        // Distances are measured from the firer, or from the herd centre when there is none.
        m.fx = firer != null ? firer.method_23317() : herd.centerX();
        m.fy = firer != null ? firer.method_23318() : herd.centerY();
        m.fz = firer != null ? firer.method_23321() : herd.centerZ();
        // NaN is passed when there is no firer or the binding has no radius; e.g. radius 8 gives
        // 64.
        m.radiusSq = firer != null && !Double.isNaN(s.radius()) ? s.radius() * s.radius() : Double.NaN;

        if (selectIndexes.length < n) {
            // Grows to at least the herd size, doubling otherwise: 40 members with 32 slots gives
            // 64.
            selectIndexes = new int[Math.max(n, selectIndexes.length * 2)];
        }
        int[] idx = selectIndexes;
        int k = DispatchRules.select(s.who(), s.count(), m, idx);
        // Drops the herd from the static view so it is not held after selection.
        m.herd = null;
        for (int j = 0; j < k; j++) out.add(herd.member(idx[j]));
    }

    /** Stops and clears every running reaction without a trigger — a triggered reaction takes the herd over. */
    private static void stopStanding(HerdState st) {
        for (int i = 0; i < st.specs.length; i++) {
            Running r = st.active[i];
            if (r != null && st.specs[i].trigger() == null) finish(r, false);
        }
    }

    // ---- tick ----

    /** Ticks every live run, retiring finished chains and stopping runs whose herd is gone. */
    @SuppressWarnings("ForLoopReplaceableByForEach") // hot paths iterate living lists by index
    private static void tickAll() {
        // Size is taken once: runs appended during this loop by chain continuation are first
        // ticked on the next tick.
        int n = activeRuns.size();
        for (int i = 0; i < n; i++) {
            Running r = activeRuns.get(i);
            // Runs already stopped by stopStanding, onDissolved or an earlier finish stay listed
            // until compaction below.
            if (r.done) continue;
            // A run whose herd is dissolved or empty stops rather than ticking.
            if (r.herd.isDissolved() || r.herd.size() == 0) {
                finish(r, false);
                continue;
            }
            // Incremented before tick, so a run's first tick sees age 1.
            r.ctx.age++;
            try {
                if (!r.run.tick(r.ctx)) finish(r, true);
            } catch (RuntimeException e) {
                logFailure(Phase.TICK, r.step, r.herd, e);
                finish(r, false);
            }
        }
        // Compact runs stopped this tick; start order is preserved.
        int w = 0;
        // Re-read because continuations were appended after n was taken; they are kept.
        int remaining = activeRuns.size();
        for (int i = 0; i < remaining; i++) {
            Running r = activeRuns.get(i);
            if (r.done) {
                r.queued = false; // no longer referenced by the list; its holder may be reused
            } else {
                activeRuns.set(w++, r);
            }
        }
        // Trims from the end so each removal shifts nothing.
        for (int i = activeRuns.size() - 1; i >= w; i--) activeRuns.remove(i);
    }

    /**
     * Ends this binding's current chain step and, when it ended on its own,
     * continues with the next step of the chain.
     *
     * @param chain true when the step ended on its own (run chains on);
     *              false on cancellation/failure (chain stops)
     */
    private static void finish(Running r, boolean chain) {
        stopRun(r);
        // The slot may already be cleared by onDissolved or held by another holder, which must not
        // be wiped.
        if (r.state.active[r.index] == r) r.state.active[r.index] = null;
        // The chain stops with no next step, or when the herd is dissolved or empty.
        BindingSpec next = chain ? r.step.then() : null;
        if (next == null || r.herd.isDissolved() || r.herd.size() == 0) return;
        // r is done but still queued at this point, so this mints a fresh holder.
        Running cont = r.state.running(r.index, r.trigger);
        r.state.active[r.index] = cont;
        r.ctx.age = 0; // each step starts at age 0
        // The continuation reuses the original selection; members are not reselected per step.
        if (!begin(cont, next, r.ctx)) r.state.active[r.index] = null;
    }

    /** Stops a run's behavior exactly once (idempotent via {@link Running#done}). */
    private static void stopRun(Running r) {
        if (r.done) return;
        // Set before calling stop, so a stop that throws is still not retried.
        r.done = true;
        try {
            r.run.stop(r.ctx);
        } catch (RuntimeException e) {
            logFailure(Phase.STOP, r.step, r.herd, e);
        }
    }

    // ---- failure isolation ----

    private enum Phase {
        START("to start"),
        TICK("while running"),
        STOP("to stop");

        final String words;

        Phase(String words) {
            this.words = words;
        }
    }

    /** Once per reaction type, with its identity in the message. */
    private static void logFailure(Phase phase, BindingSpec step, Herd herd, RuntimeException e) {
        // The set is cleared when the server stops, so each server session reports a failing type
        // once.
        if (reportedFailures.add(step.reactionId())) {
            Stope.LOG.error("Reaction {} failed {} for {}; later failures of this reaction are not logged",
                    step.reactionId(), phase.words, herd, e);
        }
    }

    // ---- GroupManager.Listener ----

    @Override
    public void onSchedule(Herd herd) {
        BindingSpec[] specs = specs(herd.definition());
        // An empty herd gets no polling and no standing starts, which also keeps tryStart's
        // member(0) read valid.
        if (specs.length == 0 || herd.size() == 0) return;
        HerdState st = state(herd, specs);
        st.dispatching++;
        try {
            // Threat-seen bindings poll one member per call.
            for (int i = 0; i < specs.length; i++) {
                if (Triggers.THREAT_SEEN.equals(specs[i].trigger())) {
                    pollThreat(st, i);
                }
            }
        } finally {
            endDispatch(st);
        }
        // Standing reactions start only while no triggered reaction is running.
        if (st.anyTriggeredActive()) return;
        for (int i = 0; i < specs.length; i++) {
            // Runs outside the dispatch counter; standing starts never set startedNow, since holds
            // needs a trigger.
            if (specs[i].trigger() == null) tryStart(st, i, null, null);
        }
    }

    /**
     * Polls one member, round-robin, for the nearest living entity in view
     * that matches this binding's threat within its range, and tries to start
     * the binding with that member as firer and the threat as source.
     */
    @SuppressWarnings("ForLoopReplaceableByForEach") // hot paths iterate living lists by index
    private static void pollThreat(HerdState st, int i) {
        if (st.active[i] != null) return;
        Herd herd = st.herd;
        BindingSpec s = st.specs[i];
        EntityMatcher threat = s.triggerArgs().threat();
        double range = s.triggerArgs().range();
        // floorMod keeps the index valid after int overflow and membership changes: cursor 5 with
        // 3 members picks member 2.
        class_1308 looker = herd.member(Math.floorMod(st.pollIndex++, herd.size()));
        // The box grows by range on every side, so its corners reach beyond range; the
        // squared-distance check below trims them.
        class_238 box = looker.method_5829().method_1014(range);
        class_1309 nearest = null;
        double best = range * range;
        for (class_1309 e : looker.method_37908().method_8390(class_1309.class, box,
                candidate -> candidate != looker && threat.matches(candidate)
                        && class_1301.field_6156.test(candidate))) {
            double d = looker.method_5858(e);
            // Line of sight is tested only for candidates that pass the cheaper distance check; a
            // tie goes to the later entity.
            if (d <= best && looker.method_6057(e)) { best = d; nearest = e; }
        }
        if (nearest != null) tryStart(st, i, looker, nearest);
    }

    @Override
    @SuppressWarnings("ForLoopReplaceableByForEach") // hot paths iterate living lists by index
    public void onMemberKilled(Herd herd, class_1308 member, @Nullable class_1297 killer) {
        // Kills by a mob carrying out an order do not trigger reactions.
        if (causedByOrder(killer)) return;
        BindingSpec[] specs = specs(herd.definition());
        if (specs.length == 0) return;
        HerdState st = state(herd, specs);
        st.dispatching++;
        try {
            for (int i = 0; i < specs.length; i++) {
                class_2960 t = specs[i].trigger();
                if (Triggers.MEMBER_KILLED.equals(t)) {
                    tryStart(st, i, member, killer);
                } else if (Triggers.LOSSES.equals(t)) {
                    BindingSpec s = specs[i];
                    int windowTicks = s.triggerArgs().windowTicks();
                    double fraction = s.triggerArgs().fraction();
                    if (DispatchRules.lossesReached(herd.lossesWithin(windowTicks),
                            herd.size() - 1, fraction)) {
                        // The source is the herd's last killer, not necessarily this kill's
                        // killer.
                        tryStart(st, i, member, herd.lastKiller());
                    }
                }
            }
        } finally {
            endDispatch(st);
        }
    }

    @Override
    public void onDissolved(Herd herd) {
        HerdState st = (HerdState) herd.engineState();
        if (st == null) return;
        // Stops active runs promptly; tickAll drops them from the run list.
        for (Running r : st.active) if (r != null) stopRun(r);
        Arrays.fill(st.active, null);
    }
}
