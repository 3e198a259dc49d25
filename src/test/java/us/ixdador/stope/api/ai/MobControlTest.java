/*
 * Drives MobControl against test mobs spawned on the host level. The first test checks that
 * invalid orders are refused, that a move order becomes the first goal and ends on arrival or on
 * running out, that attack, calm and a target veto set and clear the target, and that leap needs
 * method_24830. The second gives a mob a class_4095 with five memory types and checks that each
 * order writes or clears the matching memories after a tick. Each test removes its mobs at the
 * end.
 */
package us.ixdador.stope.api.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1299;
import net.minecraft.class_1352;
import net.minecraft.class_1355;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4135;
import net.minecraft.class_4140;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.entity.ScoreboardTags;
import us.ixdador.stope.test.TestMob;

class MobControlTest {
    /**
     * One host shared by both tests; its level and tick drive the mobs.
     */
    static final Host host = Host.get();
    static final class_1299<TestMob> DOE = TestMob.type("control_doe");

    /**
     * Takes the first entry of the selector, asserts that its method_19057 is 0, and returns its
     * goal.
     */
    static class_1352 goal(class_1355 selector) {
        class_4135 first = selector.method_35115().iterator().next();
        assertEquals(0, first.method_19057());
        return first.method_19058();
    }

    @Test
    void ordersAreTakenOrRefusedAndTheTickCarriesThemOutThroughGoals() {
        class_3218 level = host.level();
        TestMob doe = TestMob.spawn(level, DOE, 6000, 6000);
        TestMob wolf = TestMob.spawn(level, DOE, 6010, 6000);
        // Five orders with a zero argument, a null source or the mob itself as target must all
        // return false.
        assertEquals(List.of(false, false, false, false, false), List.of(MobControl.alarm(doe, null, 0),
                MobControl.alarm(doe, null, 10, 0), MobControl.avoid(doe, wolf, 0, 1, 10), MobControl.moveTo(doe, 0, 0, 0, 0, 10),
                MobControl.attack(doe, doe, 10)));

        assertTrue(MobControl.moveTo(doe, 6005, 64, 6000, 1, 40));
        // One tick lets the order install its goal before it is read from the selector.
        host.tick(1);
        class_1352 move = goal(doe.stope$goalSelector());
        assertTrue(move.method_6264());
        move.method_6269();
        // The path the started goal builds ends at the ordered block position.
        assertEquals(new class_2338(6005, 64, 6000), doe.method_5942().method_6345().method_48());
        // Placing the mob on the target and ticking ends the order as arrived, so
        // moveStoppedShort(doe, 20) is false.
        doe.method_5814(6005, 64, 6000);
        host.tick(1);
        assertFalse(MobControl.hasMoveOrder(doe));
        assertFalse(MobControl.moveStoppedShort(doe, 20));
        // The last argument drops from 40 to 3. Four ticks later the mob is still about 15 blocks
        // from 6020, so the order counts as stopped short.
        MobControl.moveTo(doe, 6020, 64, 6000, 1, 3);
        host.tick(4);
        assertTrue(MobControl.moveStoppedShort(doe, 20));

        assertTrue(MobControl.attack(doe, wolf, 40));
        assertTrue(MobControl.isEngaged(doe));
        // The target is checked only after the target selector's first goal has been started.
        goal(doe.stope$targetSelector()).method_6269();
        assertSame(wolf, doe.method_5968());
        MobControl.calm(doe);
        assertFalse(MobControl.isEngaged(doe));
        assertNull(doe.method_5968());
        // The veto refuses targets tagged stopetest_spared, so the same attack order that
        // succeeded above now fails.
        MobControl.registerTargetVeto((mob, target) -> ScoreboardTags.has(target, "stopetest_spared"));
        ScoreboardTags.add(wolf, "stopetest_spared");
        assertFalse(MobControl.attack(doe, wolf, 40));

        // The first leap is refused before method_24830(true). After it, the expected velocity is
        // x -0.5 and y 0.42, within 1e-9.
        assertFalse(MobControl.leap(doe, wolf, 1, 0.5));
        doe.method_24830(true);
        assertTrue(MobControl.leap(doe, wolf, 1, 0.5));
        assertEquals(-0.5, doe.method_18798().field_1352, 1e-9);
        assertEquals(0.42, doe.method_18798().field_1351, 1e-9);
        // Both mobs are removed so they do not affect the other test on the shared level.
        doe.method_31472();
        wolf.method_31472();
    }

    @Test
    void aMobWithABrainIsGivenItsOrdersAsMemories() {
        class_3218 level = host.level();
        // The initializer replaces field_6274 with a class_4095 built from five memory types
        // before the mob is added to the level.
        TestMob doe = new TestMob(DOE, level) {
            {
                field_6274 = new class_4095<>(List.of(class_4140.field_18445, class_4140.field_18446, class_4140.field_22333,
                        class_4140.field_22355, class_4140.field_39408));
            }
        };
        level.method_8649(doe);
        TestMob wolf = TestMob.spawn(level, DOE, 10, 0);
        class_4095<?> brain = doe.method_18868();
        MobControl.alarm(doe, wolf, 20, 1.5);
        host.tick(1);
        // After one tick the alarm shows as field_39408 holding true, and the move order below
        // clears it again.
        assertEquals(Optional.of(true), brain.method_18904(class_4140.field_39408));
        MobControl.moveTo(doe, 5, 64, 0, 1, 20);
        host.tick(1);
        assertEquals(Optional.empty(), brain.method_18904(class_4140.field_39408));
        assertTrue(brain.method_18896(class_4140.field_18445));
        // hold clears field_18445 and sets field_18446.
        MobControl.hold(doe, wolf, 20);
        host.tick(1);
        assertFalse(brain.method_18896(class_4140.field_18445));
        assertTrue(brain.method_18896(class_4140.field_18446));
        MobControl.attack(doe, wolf, 20);
        host.tick(1);
        // attack writes the wolf to field_22355 and its method_5667 value to field_22333.
        assertEquals(Optional.of(wolf), brain.method_18904(class_4140.field_22355));
        assertEquals(Optional.of(wolf.method_5667()), brain.method_18904(class_4140.field_22333));
        MobControl.calm(doe);
        assertEquals(List.of(false, false, false), List.of(brain.method_18896(class_4140.field_22355),
                brain.method_18896(class_4140.field_18446), MobControl.isEngaged(doe)));
        // Setting field_22355 directly on the brain is enough for isEngaged, so engagement is read
        // from that memory.
        doe.method_18868().method_18878(class_4140.field_22355, wolf);
        assertTrue(MobControl.isEngaged(doe));
        doe.method_31472();
        wolf.method_31472();
    }
}
