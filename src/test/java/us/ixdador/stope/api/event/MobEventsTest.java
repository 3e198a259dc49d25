/*
 * Checks that the mob, block, item, breeding, footfall, spawn and equipment-drop callbacks fire
 * with the right arguments, using TestMob mobs spawned in a shared Host level. Some events are
 * driven by ticking and damage. Others are fired by calling BlockEvents, CallbackEvents and
 * SpawnPoints directly. Listeners stay on the static events, so each one filters on the mobs its
 * own test made.
 */
package us.ixdador.stope.api.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5268;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.event.BlockEvents;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.event.SpawnPoints;
import us.ixdador.stope.test.TestMob;

class MobEventsTest {
    static final Host host = Host.get();
    static final class_1299<TestMob> BOAR = TestMob.type("events_boar");
    /**
     * JUnit builds a new instance for each test by default. Listeners left over from earlier tests
     * therefore write into old lists that are never checked.
     */
    final List<String> heard = new ArrayList<>();

    @Test
    void mobsBlocksItemsBrushesAndBreedingAreReported() {
        class_3218 level = host.level();
        TestMob boar = TestMob.spawn(level, BOAR, 7000.5, 7000.5);
        TestMob sow = TestMob.spawn(level, BOAR, 7010.5, 7000.5);
        MobHurtCallback.EVENT.register((mob, source, amount, attacker) -> { if (mob == boar) heard.add("hurt " + amount + " " + (attacker == sow)); });
        MobKilledCallback.EVENT.register((mob, source, killer) -> { if (mob == boar) heard.add("killed " + (killer == sow)); });
        MobTargetChangedCallback.EVENT.register((mob, previous, target) -> { if (mob == boar) heard.add("target " + previous + " " + (target == sow)); });
        MobFootfallCallback.EVENT.register((mob, world, pos, state) -> { if (mob.method_5864() == BOAR) heard.add("step " + pos.method_23854()); });
        // Setting the target fires the target callback with previous as null.
        boar.method_5980(sow);
        boar.method_24830(true);
        // The first tick on the ground only sets a baseline. A step is reported after the move to
        // a new block, at the block under the feet: 7001, 63, 7000.
        host.tick(1);
        boar.method_5814(7001.5, 64, 7000.5);
        host.tick(1);
        // 2 damage reports hurt. The fatal 100 reports killed before its hurt, as the expected
        // list shows.
        boar.method_5643(new class_1282(sow), 2);
        boar.method_5643(new class_1282(sow), 100);
        class_3222 player = host.player();
        class_1542 item = new class_1542(level, 0, 64, 0, new class_1799(class_1802.field_17519));
        BlockChangedCallback.EVENT.register((world, pos, before, after) -> heard.add("block " + pos.method_23854()));
        BrushStrokeCallback.EVENT.register((world, who, pos) -> heard.add("brush " + pos.method_23854()));
        ItemExpiredCallback.EVENT.register((expired, world) -> heard.add("expired " + (expired == item)));
        ItemPickedUpCallback.EVENT.register((who, picked, amount) -> heard.add("picked " + amount));
        AnimalBredCallback.EVENT.register((world, parent, partner, baby, who) -> heard.add("bred " + (partner == sow)));
        // These calls fire the callbacks directly, without any change to the world.
        BlockEvents.blockChanged(level, new class_2338(1, 2, 3), class_2246.field_10124.method_9564(), class_2246.field_10161.method_9564());
        BlockEvents.brushStroke(level, player, new class_2338(4, 5, 6));
        CallbackEvents.itemExpired(item, level);
        CallbackEvents.itemPickedUp(player, item, 3);
        // There is no baby here, and the partner passed in is sow.
        CallbackEvents.animalBred(level, boar, sow, null, player);
        sow.method_31472();
        assertEquals(List.of("target null true", "step 7001, 63, 7000", "hurt 2.0 true", "killed true", "hurt 100.0 true", "block 1, 2, 3",
                "brush 4, 5, 6", "expired true", "picked 3", "bred true"), heard);
    }

    @Test
    void playersAndTheirMountsReportFootfallEachServerTick() {
        class_3222 player = host.player();
        TestMob horse = TestMob.spawn(host.level(), BOAR, 7100.5, 7000.5);
        PlayerFootfallCallback.EVENT.register((p, world, pos, state) -> heard.add("player " + pos.method_23854()));
        PlayerMountFootfallCallback.EVENT.register((p, mount, world, pos, state) -> heard.add("mount " + (mount == horse) + " " + pos.method_23854()));
        MobFootfallCallback.EVENT.register((mob, world, pos, state) -> { if (mob == horse) heard.add("horse"); });
        // As before, the first tick sets a baseline. Moving one block on z gives a single player
        // footfall at 7000, 63, 7101.
        player.method_24830(true);
        player.method_5814(7000.5, 64, 7100.5);
        host.tick(1);
        player.method_5814(7000.5, 64, 7101.5);
        host.tick(1);
        // While the horse is ridden, its steps are reported only through
        // PlayerMountFootfallCallback. The first ridden tick reports the horse's block 7100, 63,
        // 7000, and the move to 7102 reports again. The horse's own MobFootfallCallback listener
        // adds nothing.
        player.method_5804(horse);
        horse.method_24830(true);
        host.tick(1);
        horse.method_5814(7102.5, 64, 7000.5);
        host.tick(1);
        player.method_5848();
        horse.method_31472();
        assertEquals(List.of("player 7000, 63, 7101", "mount true 7100, 63, 7000", "mount true 7102, 63, 7000"), heard);
    }

    @Test
    void spawnsAreChainedAndVetoed() {
        class_3218 level = host.level();
        boolean[] move = {true};
        // The listeners chain, each receiving the position the previous one returned, and the
        // throwing one is skipped. With move set, 10, 64, 20 becomes 11, 65, 20.
        WorldSpawnCallback.EVENT.register((world, pos) -> move[0] ? pos.method_10069(0, 1, 0) : pos);
        WorldSpawnCallback.EVENT.register((world, pos) -> { throw new IllegalStateException("broken listener"); });
        WorldSpawnCallback.EVENT.register((world, pos) -> move[0] ? pos.method_10069(1, 0, 0) : pos);
        List<class_2338> written = new ArrayList<>();
        // The spawn is 10, 64, 20 through method_215, method_144 and method_166, and each
        // method_187 write is recorded.
        class_5268 data = new class_5268() {
            public class_1934 method_210() { return class_1934.field_9215; }
            public int method_215() { return 10; }
            public int method_144() { return 64; }
            public int method_166() { return 20; }
            public float method_30656() { return 0; }
            public void method_187(class_2338 pos, float angle) { written.add(pos); }
        };
        SpawnPoints.worldSpawnSet(level, data);
        move[0] = false;
        // With move cleared, the chain returns the position unchanged, and only the first, moved
        // spawn is written.
        SpawnPoints.worldSpawnSet(level, data);
        assertEquals(List.of(new class_2338(11, 65, 20)), written);

        class_3222 player = host.player();
        class_2338 spot = new class_2338(7200, 64, 7200);
        // While move is set, the player is sent to spot. With a block placed there, the player
        // ends at its centre one block up: 7200.5, 65.0, 7200.5.
        PlayerSpawnCallback.EVENT.register((p, world, pos) -> move[0] ? spot : pos);
        level.method_8652(spot, class_2246.field_10161.method_9564(), 3);
        move[0] = true;
        SpawnPoints.playerSpawnKept(player);
        move[0] = false;
        assertEquals(List.of(7200.5, 65.0, 7200.5), List.of(player.method_23317(), player.method_23318(), player.method_23321()));

        TestMob boar = TestMob.spawn(level, BOAR, 7300, 7300);
        // The throwing listener is skipped. The second denies boar and ends the chain, so the
        // third is never asked. For any other mob all of them allow, and the third runs.
        NaturalSpawnCallback.EVENT.register((world, mob) -> { throw new IllegalStateException("broken listener"); });
        NaturalSpawnCallback.EVENT.register((world, mob) -> mob != boar);
        NaturalSpawnCallback.EVENT.register((world, mob) -> { heard.add("asked"); return true; });
        assertFalse(CallbackEvents.naturalSpawnAllowed(level, boar));
        assertTrue(heard.isEmpty());
        assertTrue(CallbackEvents.naturalSpawnAllowed(level, TestMob.spawn(level, BOAR, 7300, 7300)));
        assertEquals(List.of("asked"), heard);
    }

    @Test
    void forcedEquipmentDropsKeepOrWearTheirItems() {
        TestMob boar = TestMob.spawn(host.level(), BOAR, 7500, 7500);
        class_1792 sword = new class_1792(new class_1792.class_1793().method_7895(100));
        boar.method_5673(class_1304.field_6173, new class_1799(sword));
        boar.method_5673(class_1304.field_6166, new class_1799(sword));
        boar.method_5946(class_1304.field_6166, 0.25F);
        List<class_1542> dropped = new ArrayList<>();
        MobEquipmentDropsCallback.Drops[] kept = new MobEquipmentDropsCallback.Drops[1];
        MobEquipmentDropsCallback.EVENT.register((mob, drops) -> {
            if (mob != boar) return;
            // Reports the chance set for field_6166, 0.25, and the one left unset for field_6173,
            // which reads 0.085 here.
            heard.add(drops.dropChance(class_1304.field_6166) + " " + drops.dropChance(class_1304.field_6173));
            drops.forceDrop(class_1304.field_6173, true, dropped::add);
            // forceDrop with true yields a stack whose method_7919 is 0. With false, the dropped
            // stack keeps a value above 0.
            drops.forceDrop(class_1304.field_6166, false, dropped::add);
            kept[0] = drops;
        });
        boar.method_5643(new class_1282(null), 100);
        assertEquals(List.of("0.25 0.085"), heard);
        // Drops arrive in the order of the forceDrop calls: field_6173 first, then field_6166.
        assertEquals(0, dropped.get(0).method_6983().method_7919());
        assertTrue(dropped.get(1).method_6983().method_7919() > 0);
        // After forceDrop, the boar's field_6166 slot holds class_1799.field_8037.
        assertSame(class_1799.field_8037, boar.method_6118(class_1304.field_6166));
        // Calling forceDrop on drops kept past the end of the callback throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> kept[0].forceDrop(class_1304.field_6169, true));
    }
}
