/*
 * Drives the entity helpers against a live server level. It covers MobOwnership checks on a
 * spawned mob; ItemDrops and ItemEntities for drops, inventories, experience and giving;
 * ScoreboardTags and LevelEntities; and particles sent through ServerParticles and FallingLeaves.
 * Everything is placed near x 8100 so the item count can be filtered by x.
 */
package us.ixdador.stope.api.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_6067;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.mob.MobOwnership;
import us.ixdador.stope.api.particle.FallingLeaves;
import us.ixdador.stope.api.particle.ServerParticles;
import us.ixdador.stope.test.TestMob;

class EntityHelpersTest {
    static final class_1299<TestMob> PIG = TestMob.type("entity_pig");

    static final class Carrier extends TestMob implements class_6067 {
        /**
         * A two-slot class_1277, returned from method_35199 so that ItemDrops.dropFromInventory
         * can reach it.
         */
        final class_1277 inventory = new class_1277(2);

        Carrier(class_3218 level) {
            super(PIG, level);
        }

        @Override
        public class_1277 method_35199() {
            return inventory;
        }
    }

    /**
     * Gathers every ticking entity of the given type through LevelEntities.forEachTicking. The
     * test uses it to count items and orbs before and after drops.
     */
    static <T> List<T> all(class_3218 level, Class<T> type) {
        List<T> found = new ArrayList<>();
        LevelEntities.forEachTicking(level, type, found::add);
        return found;
    }

    @Test
    void ownershipDropsTagsAndLevelQueriesWorkOnTheLevelsEntities() {
        Host host = Host.get();
        class_3218 level = host.level();
        class_3222 player = host.player();
        Carrier pig = new Carrier(level);
        pig.method_5814(8100.5, 64, 8100.5);
        level.method_8649(pig);
        // A freshly spawned mob with no owner answers false to every check and has no owner id.
        assertEquals(List.of(false, false, false, false, Optional.empty()), List.of(MobOwnership.isKeptByPlayer(pig),
                MobOwnership.isTamed(pig), MobOwnership.isSaddled(pig), MobOwnership.isInCaravan(pig), MobOwnership.ownerId(pig)));
        player.method_5804(pig);
        assertTrue(MobOwnership.isRiddenByPlayer(pig));
        player.method_5848();
        // After the riding check, the calls to method_5848 and method_5954 with the player must
        // leave the mob leashed, and therefore kept by a player.
        pig.method_5954(player, false);
        assertTrue(MobOwnership.isLeashed(pig) && MobOwnership.isKeptByPlayer(pig));

        class_1799 pumpkin = new class_1799(class_1802.field_17519);
        class_1542 dropped = ItemDrops.dropAt(pig, pumpkin).orElseThrow();
        // An item dropped by the helper has no thrower. One dropped through the player's
        // method_7329 reports that player as its thrower.
        assertEquals(Optional.empty(), ItemEntities.thrower(dropped));
        assertSame(player, ItemEntities.thrower(player.method_7329(pumpkin, false, false)).orElseThrow());
        pig.inventory.method_5447(0, pumpkin.method_7972());
        pig.inventory.method_5447(1, new class_1799(class_1802.field_17519, 2));
        // The filter drops only stacks of count 1: the single item in slot 0 goes, while the stack
        // of 2 in slot 1 stays.
        ItemDrops.dropFromInventory(pig, stack -> stack.method_7947() == 1);
        assertEquals(List.of(true, false), List.of(pig.inventory.method_5438(0).method_7960(), pig.inventory.method_5438(1).method_7960()));
        class_1277 chest = new class_1277(1);
        chest.method_5447(0, pumpkin.method_7972());
        class_2338 pos = new class_2338(8100, 64, 8100);
        ItemDrops.dropContents(level, pos, chest);
        ItemDrops.dropAt(level, pos, pumpkin.method_7972());
        // Four items lie past x 8050: the mob's drop, slot 0 from its inventory, the chest's one
        // slot, and the direct drop at pos.
        assertEquals(4, all(level, class_1542.class).stream().filter(item -> item.method_23317() > 8050).count());
        int orbs = all(level, class_1303.class).size();
        ItemDrops.awardExperience(level, pig.method_19538(), 0);
        ItemDrops.awardExperience(level, pig.method_19538(), 5);
        // An amount of 0 spawns no orb, and 5 spawns exactly one, so the count grows by one.
        assertEquals(orbs + 1, all(level, class_1303.class).size());
        ItemDrops.giveOrDrop(player, pumpkin);
        assertTrue(player.method_31548().field_7547.stream().anyMatch(stack -> stack.method_7909() == class_1802.field_17519));

        assertTrue(ScoreboardTags.add(pig, "stopetest_marked") && ScoreboardTags.has(pig, "stopetest_marked"));
        // The mob counts as ticking while it is still in the level. It is removed on the next
        // line, before particles are sent.
        assertTrue(LevelEntities.entitiesTick(level) && all(level, TestMob.class).contains(pig));
        pig.method_31472();
        player.method_5814(8100, 64, 8100);
        class_2400 leaf = FallingLeaves.newType();
        // With the player moved beside the point, send returns 1. A count of 0 is refused.
        assertEquals(1, ServerParticles.send(level, leaf, new class_243(8100, 70, 8100), 3));
        assertThrows(IllegalArgumentException.class, () -> ServerParticles.send(level, leaf, new class_243(0, 0, 0), 0));
    }

    @Test
    void leavesFallOnlyOverAnOpenBlock() {
        Host.get().player();
        class_638 world = Host.get().client.field_1687;
        class_5819 random = class_5819.method_43049(3);
        class_2338 leaves = new class_2338(5, 70, 5);
        class_2400 leaf = FallingLeaves.newType();
        // The random is seeded and the chance is 1, so the outcome is fixed. The first call runs
        // with the space below open; the second runs after a block is placed there. Across both
        // calls exactly one particle appears.
        FallingLeaves.animateTick(world, leaves, random, leaf, 1);
        world.method_8652(leaves.method_10074(), class_2246.field_10161.method_9564(), 3);
        FallingLeaves.animateTick(world, leaves, random, leaf, 1);
        assertEquals(1, world.particles.size());
        // A chance of 0 is refused.
        assertThrows(IllegalArgumentException.class, () -> FallingLeaves.animateTick(world, leaves, random, leaf, 0));
    }
}
