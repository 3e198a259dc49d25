/*
 * Drives the herd reaction dispatcher end to end, then checks its pure rules. The static block
 * registers a reaction that records its context, a custom trigger, a herd definition for DEER with
 * six bindings parsed from JSON, and a listener that logs every reaction started for a deer group
 * as "path current mob source stage". Each test spawns a fresh herd through herd, fires events and
 * reads those two logs. dispatchRules calls the DispatchRules functions directly with fixed
 * numbers.
 */
package us.ixdador.stope.api.reaction;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.ai.MobControl;
import us.ixdador.stope.api.event.ReactionStartedCallback;
import us.ixdador.stope.api.group.GroupDefinition;
import us.ixdador.stope.api.group.LeaderChoice;
import us.ixdador.stope.api.group.MobGroups;
import us.ixdador.stope.impl.ai.ControlDriver;
import us.ixdador.stope.impl.reaction.BindingSpec;
import us.ixdador.stope.impl.reaction.DispatchRules;
import us.ixdador.stope.test.TestMob;
import us.ixdador.stope.test.TestMod;

class ReactionDispatchTest {
    /**
     * Held in a static field so the host is up before the static block registers anything.
     */
    static final Host host = Host.get();
    static final class_1299<TestMob> DEER = TestMob.type("dispatch_deer");
    static final class_1299<TestMob> WOLF = TestMob.type("dispatch_wolf");
    static final class_2960 MARK = new class_2960(TestMod.ID, "dispatch_mark");
    static final class_2960 CALL = new class_2960(TestMod.ID, "dispatch_call");
    static final List<String> started = new ArrayList<>();
    static final List<ReactionContext> marked = new ArrayList<>();

    static {
        Reactions.register(MARK, Set.of(), params -> ctx -> {
            marked.add(ctx);
            return null;
        });
        Triggers.register(CALL);
        // A refresh interval of 1 and a radius of 8 let herd's two ticks group deer spawned one
        // block apart; the three tests place their herds at x 5000, 5100 and 5200, far outside
        // each other's radius.
        var def = GroupDefinition.builder(new class_2960(TestMod.ID, "dispatch_herd")).type(DEER).leader(LeaderChoice.OLDEST)
                .refreshInterval(1).radius(8);
        for (String binding : List.of(
                "{'on': 'member_hurt', 'do': 'flee', 'who': 'followers', 'cooldown_ticks': 100, 'duration_ticks': 5, 'then': {'do': 'dispatch_mark'}}",
                "{'on': 'dispatch_call', 'do': 'dispatch_mark', 'who': 'leader'}",
                "{'on': 'target_acquired', 'do': 'join_attack', 'duration_ticks': 30}",
                "{'on': 'threat_seen', 'threat': 'stopetest:dispatch_wolf', 'range': 6, 'do': 'avoid'}",
                "{'on': 'member_killed', 'do': 'dispatch_mark', 'who': 'nearest'}",
                "{'on': 'losses', 'fraction': 0.5, 'do': 'defend'}")) {
            def.binding(ReactionBinding.parse(JsonParser.parseString(binding).getAsJsonObject(), TestMod.ID));
        }
        MobGroups.define(new class_2960(TestMod.ID, "dispatch"), List.of(def.build()));
        ReactionStartedCallback.EVENT.register((group, reaction, current, mob, source, stage) -> {
            // The current reaction is null at the start of a chain, and a missing mob or source is
            // written as "-".
            if (group.type() == DEER) started.add(reaction.method_12832() + " " + current + " " + (mob == null ? "-" : mob.method_5628())
                    + " " + (source == null ? "-" : source.method_5628()) + " " + stage);
        });
    }

    static List<TestMob> herd(class_3218 level, int x, int count) {
        List<TestMob> mobs = new ArrayList<>();
        for (int i = 0; i < count; i++) mobs.add(TestMob.spawn(level, DEER, x + i, 5000));
        // Two ticks let the group form, and clearing the logs afterwards keeps anything started
        // while spawning out of the test's assertions.
        Host.get().tick(2);
        started.clear();
        marked.clear();
        return mobs;
    }

    @Test
    void aHurtMemberStartsTheBoundChainOnTheChosenMembersOnceInItsCooldown() {
        List<TestMob> deer = herd(host.level(), 5000, 3);
        TestMob hurt = deer.get(1);
        int player = host.player().method_5628();
        hurt.method_5643(new class_1282(host.player()), 1);
        assertEquals(List.of("flee null " + hurt.method_5628() + " " + player + " 0"), started);
        // "followers" leaves out the leader, so deer 0 gets no move order while the hurt deer and
        // deer 2 do.
        assertEquals(List.of(false, true, true), deer.stream().map(MobControl::hasMoveOrder).toList());
        host.tick(5);
        // After the 5 ticks of duration_ticks, the "then" step starts at stage 1 with flee as the
        // current reaction, keeping the hurt deer and the player as mob and source.
        assertEquals("dispatch_mark stope:flee " + hurt.method_5628() + " " + player + " 1", started.get(1));
        assertEquals(deer.subList(1, 3), marked.get(0).members());
        hurt.method_5643(new class_1282(host.player()), 1);
        // The second hurt falls inside the 100 tick cooldown, so nothing new starts.
        assertEquals(2, started.size());
        deer.forEach(TestMob::method_31472);
    }

    @Test
    void aCustomTriggerATargetAndAThreatStartTheirReactions() {
        List<TestMob> deer = herd(host.level(), 5100, 3);
        Triggers.fire(CALL, deer.get(2), null);
        // "leader" selects deer 0 alone, while the mob the trigger was fired on is kept as the
        // firer.
        assertEquals(List.of(deer.get(0)), marked.get(0).members());
        assertSame(deer.get(2), marked.get(0).firer());
        assertThrows(IllegalArgumentException.class, () -> Triggers.fire(new class_2960(TestMod.ID, "dispatch_none"), deer.get(0), null));

        TestMob wolf = TestMob.spawn(host.level(), WOLF, 5120, 5000);
        deer.get(1).method_5980(wolf);
        // The join_attack binding names no "who", and all three deer are ordered onto the wolf.
        for (TestMob d : deer) assertSame(wolf, ControlDriver.orderTarget(d));
        assertTrue(started.get(1).startsWith("join_attack null " + deer.get(1).method_5628()));

        deer.forEach(MobControl::calm);
        // Moving the wolf to within 6 blocks of the herd lets the threat_seen binding fire on the
        // next tick.
        wolf.method_5814(5104, 64, 5000);
        host.tick(1);
        assertEquals(List.of(true, true, true), deer.stream().map(MobControl::hasMoveOrder).toList());
        assertTrue(started.get(2).startsWith("avoid null"));
        deer.forEach(TestMob::method_31472);
        wolf.method_31472();
    }

    @Test
    void killsStartTheKilledAndLossesBindings() {
        List<TestMob> deer = herd(host.level(), 5200, 4);
        deer.get(3).method_5643(new class_1282(host.player()), 100);
        assertEquals(List.of(deer.get(3)), marked.get(0).members());
        assertEquals(1, started.size());
        deer.get(2).method_5643(new class_1282(host.player()), 100);
        // The second kill brings the losses to 2 of 4, which reaches the 0.5 fraction, so it
        // starts both the member_killed and the losses bindings; the first kill, at 1 of 4,
        // started only one.
        assertEquals(3, started.size());
        assertTrue(started.get(2).startsWith("defend null " + deer.get(2).method_5628() + " " + host.player().method_5628()));
        assertSame(host.player(), ControlDriver.orderTarget(deer.get(0)));
        deer.forEach(TestMob::method_31472);
    }

    @Test
    void dispatchRules() {
        // cooledDown is true when nothing has fired yet, false 99 ticks after a fire with a
        // cooldown of 100, and true again at exactly 100; held is true up to the tick before its
        // end and false at it.
        assertEquals(List.of(true, false, true, 500L, true, false), List.of(DispatchRules.cooledDown(10, DispatchRules.NEVER, 100),
                DispatchRules.cooledDown(109, 10, 100), DispatchRules.cooledDown(110, 10, 100), DispatchRules.heldUntil(500, 300, 100),
                DispatchRules.held(499, 500), DispatchRules.held(500, 500)));

        // These conditions ask for a herd of 2 to 3, a dispatch_wolf source and a chance of 0.5.
        // The roll passes at 0.4 and fails at 0.5, and a size of 4 or 1 or a non-matching source
        // also fails; Conditions.NONE holds with no source and a roll of 0.99.
        var when = new BindingSpec.Conditions(2, 3, EntityMatcher.parse("source_type", new JsonPrimitive("stopetest:dispatch_wolf")), 0.5);
        var matching = DispatchRules.Source.MATCHING;
        assertEquals(List.of(true, false, false, false, false, true), List.of(DispatchRules.conditionsHold(when, 3, matching, 0.4),
                DispatchRules.conditionsHold(when, 4, matching, 0.4), DispatchRules.conditionsHold(when, 1, matching, 0.4),
                DispatchRules.conditionsHold(when, 2, DispatchRules.Source.OTHER, 0.4), DispatchRules.conditionsHold(when, 2, matching, 0.5),
                DispatchRules.conditionsHold(BindingSpec.Conditions.NONE, 1, DispatchRules.Source.NONE, 0.99)));

        // Squared distances against a squared radius of 50: member 4, at 100, lies outside the
        // radius and is never picked.
        double[] dist = {9, 1, 4, 1, 100};
        boolean[] adult = {true, false, true, true, true};
        DispatchRules.Members m = new DispatchRules.Members() {
            public int size() { return 5; }
            public int leader() { return 2; }
            public double radiusSq() { return 50; }
            public boolean isAdult(int i) { return adult[i]; }
            public double distSq(int i) { return dist[i]; }
        };
        int[] out = new int[5];
        // ADULTS gives 0, 2 and 3, skipping baby 1 and the distant 4, and ignores the count of 1.
        // NEAREST with a count of 3 orders by distance, keeps index order in the tie at 1, and
        // includes the leader 2.
        assertEquals("[0, 2, 3]", picked(BindingSpec.Who.ADULTS, 1, m, out));
        assertEquals("[1]", picked(BindingSpec.Who.BABIES, 1, m, out));
        assertEquals("[1, 3, 2]", picked(BindingSpec.Who.NEAREST, 3, m, out));
        assertFalse(DispatchRules.lossesReached(0, 5, 0));
    }

    /**
     * select writes the chosen indices to the front of out and returns how many it wrote; the copy
     * cuts the array to that length.
     */
    private static String picked(BindingSpec.Who who, int count, DispatchRules.Members m, int[] out) {
        return Arrays.toString(Arrays.copyOf(out, DispatchRules.select(who, count, m, out)));
    }
}
