/*
 * Checks MobGroups with one group kind defined for SHEEP: radius 8, at most 3 members, oldest
 * leader, refreshed every tick. It covers forming, switching and leaving groups, killed-member
 * events with the loss log, line-of-fire checks, and the LeaderPicker, LossLog and LineMath
 * helpers directly. Each test spawns its mobs around its own coordinate (1000, 2000 or 3000) so
 * the groups of one test stay out of another's radius, and discards them at the end. Registered
 * callbacks stay registered, so each callback filters on its own mobs or group.
 */
package us.ixdador.stope.api.group;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.event.MobGroupChangedCallback;
import us.ixdador.stope.api.event.MobGroupMemberKilledCallback;
import us.ixdador.stope.impl.group.LeaderPicker;
import us.ixdador.stope.impl.group.LineMath;
import us.ixdador.stope.impl.group.LossLog;
import us.ixdador.stope.test.TestMob;
import us.ixdador.stope.test.TestMod;

class MobGroupsTest {
    static final Host host = Host.get();
    static final class_1299<TestMob> SHEEP = TestMob.type("groups_sheep");
    static final class_1299<TestMob> WOLF = TestMob.type("groups_wolf");

    static {
        // The static block runs once before any test, so the definition exists before any mob
        // ticks.
        MobGroups.define(new class_2960(TestMod.ID, "groups"), List.of(GroupDefinition.builder(new class_2960(TestMod.ID, "groups_flock"))
                .type(SHEEP).radius(8).maxSize(3).leader(LeaderChoice.OLDEST).refreshInterval(1).build()));
    }

    @Test
    void mobsTickingNearEachOtherFormAHerdThatTheyJoinSwitchLeaveAndLeaveOnUnload() {
        class_3218 level = host.level();
        TestMob lamb = TestMob.spawn(level, SHEEP, 1000, 1000);
        lamb.method_7217(true);
        TestMob ewe = TestMob.spawn(level, SHEEP, 1002, 1000);
        TestMob ram = TestMob.spawn(level, SHEEP, 1000, 1003);
        TestMob stray = TestMob.spawn(level, SHEEP, 1001, 1001);
        List<TestMob> sheep = List.of(lamb, ewe, ram, stray);
        List<String> changes = new ArrayList<>();
        MobGroupChangedCallback.EVENT.register((mob, left, joined) -> {
            // Each change is recorded as "left size>joined size", with "-" for a missing group.
            if (sheep.contains(mob)) changes.add((left == null ? "-" : left.size()) + ">" + (joined == null ? "-" : joined.size()));
        });
        host.tick(2);
        MobGroup flock = MobGroups.groupOf(lamb);
        assertEquals(3, flock.size());
        // With at most 3 members, stray, spawned last, is left out of the flock and forms a group
        // of its own, seen as the fourth change "->1".
        assertEquals(List.of(lamb, ewe, ram), List.of(flock.member(0), flock.member(1), flock.member(2)));
        assertSame(ewe, flock.leader());
        // The centre is the mean of the members' positions: x = (1000 + 1002 + 1000) / 3 =
        // 1000.667, z = (1000 + 1000 + 1003) / 3 = 1001.
        assertEquals(List.of(1000 + 2 / 3.0, 64.0, 1001.0), List.of(flock.centerX(), flock.centerY(), flock.centerZ()));
        MobGroup alone = MobGroups.groupOf(stray);
        assertEquals(1, alone.size());
        assertEquals(List.of("->1", "->2", "->3", "->1"), changes);

        // Moving ram 20 blocks along z takes it beyond the radius of 8 and frees a place in the
        // flock.
        ram.method_5814(1000, 64, 1020);
        host.tick(2);
        assertNotSame(flock, MobGroups.groupOf(ram));
        assertSame(flock, MobGroups.groupOf(stray));
        assertTrue(alone.isDissolved());
        // Traced in order: ram leaves (2>-), ram forms its own group (->1), stray leaves its
        // one-member group (0>-, the size after leaving), stray joins the flock (->3). Its empty
        // old group is then dissolved.
        assertEquals(List.of("2>-", "->1", "0>-", "->3"), changes.subList(4, 8));

        // After one tick the removed mob belongs to no group, and the flock has shrunk to 2 with
        // one more "2>-".
        stray.method_31472();
        host.tick(1);
        assertNull(MobGroups.groupOf(stray));
        assertEquals(List.of(2, "2>-"), List.of(flock.size(), changes.get(8)));
        for (TestMob mob : List.of(lamb, ewe, ram)) mob.method_31472();
    }

    @Test
    void aKilledMemberIsLoggedAndReportedWithWhetherAPlayerKilledIt() {
        class_3218 level = host.level();
        TestMob a = TestMob.spawn(level, SHEEP, 3000, 3000);
        TestMob b = TestMob.spawn(level, SHEEP, 3001, 3000);
        TestMob c = TestMob.spawn(level, SHEEP, 3002, 3000);
        TestMob wolf = TestMob.spawn(level, WOLF, 3004, 3000);
        host.tick(2);
        MobGroup flock = MobGroups.groupOf(a);
        List<String> killed = new ArrayList<>();
        // The size is reported before the member is removed: b dies at size 3 as a non-leader
        // killed by a player, then the leader a dies at size 2, killed by the wolf.
        MobGroupMemberKilledCallback.EVENT.register((group, member, killer, killerIsPlayer) -> {
            if (group == flock) killed.add(group.size() + " " + (member == flock.leader()) + " " + killerIsPlayer);
        });
        b.method_5643(new class_1282(host.player()), 100);
        a.method_5643(new class_1282(wolf), 100);
        assertEquals(List.of("3 false true", "2 true false"), killed);
        assertEquals(1, flock.size());
        // Both kills fall within the last 200 ticks, and the wolf is kept as the last killer.
        assertEquals(2, flock.lossesWithin(200));
        assertSame(wolf, flock.lastKiller());
        // A killed member leaves its group at once, without waiting for a tick.
        assertNull(MobGroups.groupOf(a));
        // Killing the last member, here with no killer, dissolves the group.
        c.method_5643(new class_1282(null), 100);
        assertTrue(flock.isDissolved());
        wolf.method_31472();
    }

    @Test
    void aMateOnTheShotLineIsInTheLineOfFire() {
        class_3218 level = host.level();
        TestMob shooter = TestMob.spawn(level, SHEEP, 2000, 2000);
        TestMob mate = TestMob.spawn(level, SHEEP, 2004, 2000);
        TestMob target = TestMob.spawn(level, WOLF, 2010, 2000);
        host.tick(2);
        // mate stands at x 2004, on the straight line from the shooter at x 2000 to the target at
        // x 2010, so a margin of 0.5 already counts it.
        assertTrue(MobGroups.anyInLineOfFire(shooter, target, 0.5));
        // Three blocks off the line, mate is outside a 0.5 margin but inside a margin of 3.
        mate.method_5814(2004, 64, 2003);
        assertFalse(MobGroups.anyInLineOfFire(shooter, target, 0.5));
        assertTrue(MobGroups.anyInLineOfFire(shooter, target, 3));
        for (TestMob mob : List.of(shooter, mate, target)) mob.method_31472();
    }

    @Test
    void leaderChoiceLossLogAndLineMath() {
        double[] sizes = {1, 3, 3, Double.NaN};
        boolean[] adult = {false, true, true, true};
        // NONE gives -1. LARGEST over four candidates picks index 1: index 0 is not adult, and
        // index 1 wins the tie of 3 against index 2. A lone non-adult is still picked (0). A lone
        // NaN size gives -1.
        assertEquals(List.of(-1, 1, 0, -1), List.of(LeaderPicker.pick(LeaderChoice.NONE, 4, i -> adult[i], i -> sizes[i]),
                LeaderPicker.pick(LeaderChoice.LARGEST, 4, i -> adult[i], i -> sizes[i]), LeaderPicker.pick(LeaderChoice.LARGEST, 1, i -> false, i -> 1),
                LeaderPicker.pick(LeaderChoice.LARGEST, 1, i -> true, i -> Double.NaN)));

        LossLog log = new LossLog();
        // Forty losses are recorded at ticks 0 to 39. Within 100 ticks only 32 are counted, so the
        // log keeps at most 32 entries. Within 10 ticks of 39, ticks 30 to 39 give 10.
        for (int t = 0; t < 40; t++) log.record(t);
        assertEquals(List.of(32, 10), List.of(log.within(39, 100), log.within(39, 10)));

        // The first two calls differ only in the eleventh argument, 3 against 2.9, so that value
        // sets the edge at which the line still counts as blocked.
        assertTrue(LineMath.blocks(0, 0, 0, 10, 0, 0, 4, 3, -1, 1, 3, 0));
        assertFalse(LineMath.blocks(0, 0, 0, 10, 0, 0, 4, 3, -1, 1, 2.9, 0));
        assertFalse(LineMath.blocks(0, 0, 0, 10, 0, 0, 0, 0, -1, 1, 3, 0));
        assertFalse(LineMath.blocks(0, 5, 0, 10, 5, 0, 4, 0, 0, 1.8, 1, 0.5));
    }
}
