/*
 * Covers registering reactions and triggers, parsing reaction bindings from JSON into BindingSpec,
 * the errors that bad bindings raise, ReactionParams lookups with entity matchers, and pruning
 * bindings by trigger. Bindings are parsed with TestMod.ID as the namespace for names that lack
 * one, and BindingSpec.of gives back the parsed spec.
 */
package us.ixdador.stope.api.reaction;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_2370;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.reaction.BindingSpec;
import us.ixdador.stope.test.TestMob;
import us.ixdador.stope.test.TestMod;

class ReactionsTest {
    static final class_2960 WAVE = new class_2960(TestMod.ID, "reactions_wave");
    static final class_1299<TestMob> FOX = TestMob.type("reactions_fox");

    static {
        // Declaring "height" as a parameter lets the chained wave step below carry that key;
        // undeclared keys are refused.
        Reactions.register(WAVE, Set.of("height"), params -> ctx -> null);
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static BindingSpec spec(String text) {
        return BindingSpec.of(ReactionBinding.parse(json(text), TestMod.ID));
    }

    @Test
    void theBuiltInsAreRegisteredAndASecondRegistrationThrows() {
        for (String id : List.of("flee", "avoid", "defend", "join_attack", "follow_leader")) {
            assertTrue(Reactions.isRegistered(new class_2960("stope", id)), id);
        }
        assertTrue(Reactions.isRegistered(WAVE));
        // Registering an id twice throws IllegalStateException, for reactions and for triggers
        // alike, including a built-in trigger such as LOSSES.
        assertThrows(IllegalStateException.class, () -> Reactions.register(WAVE, Set.of(), params -> ctx -> null));
        Triggers.register(new class_2960(TestMod.ID, "reactions_whistle"));
        // The unqualified name resolves to the test mod's namespace, while built-ins such as
        // member_hurt and flee resolve to stope.
        assertEquals(new class_2960(TestMod.ID, "reactions_whistle"), spec("{'on': 'reactions_whistle', 'do': 'flee'}").trigger());
        assertThrows(IllegalStateException.class, () -> Triggers.register(Triggers.LOSSES));
    }

    @Test
    void aBindingReadsItsKeysItsConditionsAndItsChain() {
        BindingSpec s = spec("""
                {"on": "member_hurt", "do": "flee", "who": "nearest", "count": 2, "radius": 8, "cooldown_ticks": 40,
                 "duration_ticks": 60, "when": {"herd_size_at_least": 2, "chance": 0.5, "source_type": "#stopetest:reactions_foes"},
                 "then": {"do": "follow_leader", "then": {"do": "reactions_wave", "height": 2}}}""");
        // herd_size_at_least reads as 2, the absent herd_size_at_most reads as -1, and the radius
        // is kept as a double.
        assertEquals("stope:member_hurt stope:flee NEAREST 2 8.0 40 2 -1 0.5 [stopetest:reactions_foes]", s.trigger() + " "
                + s.reactionId() + " " + s.who() + " " + s.count() + " " + s.radius() + " " + s.cooldownTicks() + " " + s.when().sizeAtLeast()
                + " " + s.when().sizeAtMost() + " " + s.when().chance() + " " + s.when().sourceType().tagIds());
        // A chained step has no trigger of its own, so it reads as null.
        assertEquals("null stope:follow_leader " + WAVE, s.then().trigger() + " " + s.then().reactionId() + " " + s.then().then().reactionId());
    }

    @Test
    void badBindingsThrowNamingTheFault() {
        // Each case pairs a binding with a fragment its error message must contain; a chained step
        // refuses "who", and "count" is refused when no "who" is given.
        String[][] cases = {
            {"{'on': 'member_hurt'}", "missing \"do\""},
            {"{'do': 'flee', 'typo': 1}", "unknown key \"typo\""},
            {"{'on': 'reactions_nope', 'do': 'flee'}", "unknown trigger stopetest:reactions_nope"},
            {"{'do': 'flee', 'count': 2}", "\"count\" applies only"},
            {"{'do': 'flee', 'who': 'some'}", "\"who\" must be one of"},
            {"{'do': 'flee', 'radius': 0.1}", "\"radius\" must be from 0.5 to 256.0"},
            {"{'do': 'flee', 'duration_ticks': 2.5}", "\"duration_ticks\" must be a whole number"},
            {"{'on': 'threat_seen', 'do': 'flee'}", "threat_seen needs \"threat\""},
            {"{'do': 'flee', 'when': {'herd_size_at_least': 5, 'herd_size_at_most': 2}}", "is larger than"},
            {"{'do': 'flee', 'then': {'do': 'avoid', 'who': 'all'}}", "unknown key \"who\""},
            {"{'do': 'flee', 'when': {'source_type': []}}", "must not be an empty list"},
            {"{'do': 'flee', 'when': {'source_type': 'Bad Id'}}", "not a valid ID: Bad Id"},
        };
        for (String[] c : cases) {
            var e = assertThrows(IllegalArgumentException.class, () -> ReactionBinding.parse(json(c[0]), TestMod.ID), c[0]);
            assertTrue(e.getMessage().contains(c[1]), e.getMessage());
        }
    }

    @Test
    void paramsFallBackWhenAbsentAndMatchersMatchByIdOrByTag() {
        ReactionParams p = new ReactionParams(json("{'b': true, 'm': ['stopetest:reactions_fox', '#stopetest:reactions_pack']}"));
        assertTrue(p.getBoolean("b", false));
        // An absent key gives null rather than a matcher.
        assertNull(p.getEntityMatcher("none"));
        EntityMatcher m = p.getEntityMatcher("m");
        class_1299<TestMob> wolf = TestMob.type("reactions_wolf");
        assertTrue(m.matches(FOX));
        assertFalse(m.matches(wolf));
        ((class_2370<class_1299<?>>) class_7923.field_41177).bindTag(
                class_6862.method_40092(class_7924.field_41266, new class_2960(TestMod.ID, "reactions_pack")), List.of(wolf));
        assertTrue(m.matches(wolf));
    }

    @Test
    void withoutDropsABindingWhoseTriggerIsNamedAndKeepsTheRest() {
        ReactionBinding hurt = ReactionBinding.parse(json("{'on': 'member_hurt', 'do': 'flee', 'then': {'do': 'avoid'}}"), TestMod.ID);
        // without returns null when the binding's own trigger is dropped; a predicate that hits
        // only its reaction id leaves the binding whole and returns the same spec, not a copy.
        assertNull(hurt.without(Triggers.MEMBER_HURT::equals));
        ReactionBinding kept = hurt.without(new class_2960("stope", "flee")::equals);
        assertSame(BindingSpec.of(hurt), BindingSpec.of(kept));
        ReactionBinding standing = ReactionBinding.parse(json("{'do': 'follow_leader'}"), TestMod.ID);
        // A binding without a trigger survives even a predicate that accepts every id.
        assertSame(BindingSpec.of(standing), BindingSpec.of(standing.without(id -> true)));
    }
}
