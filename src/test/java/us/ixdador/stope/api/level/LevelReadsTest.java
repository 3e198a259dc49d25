/*
 * Checks LevelReads and RedstoneSignals on the host's level: the mob griefing game rule, rain at a
 * position, and a Probe block's signal and neighbour notifications. Tests that change the level's
 * rule or weather set it back in a finally block, so later tests see the default even after a
 * failure.
 */
package us.ixdador.stope.api.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.junit.jupiter.api.Test;

class LevelReadsTest {
    @Test
    void mobGriefingFollowsTheLevelsGameRule() {
        class_3218 level = Host.get().level();
        class_1928.class_4310 rule = level.method_8450().method_20746(class_1928.field_19388);

        // The second argument may be null here, and the rule is expected to start as true.
        assertTrue(LevelReads.mobGriefing(level, null));
        rule.method_20758(false, level.method_8503());
        try {
            assertFalse(LevelReads.mobGriefing(level, null));
        } finally {
            rule.method_20758(true, level.method_8503());
        }
    }

    @Test
    void itRainsAtAPositionOnlyWhileItRains() {
        class_3218 level = Host.get().level();
        class_2338 pos = new class_2338(300, 64, 300);

        assertFalse(LevelReads.isRainingAt(level, pos));
        // This call makes it rain, as the next assertion shows. The finally block sets the weather
        // back.
        level.method_27910(0, 6000, true, false);
        try {
            assertTrue(LevelReads.isRainingAt(level, pos));
        } finally {
            level.method_27910(6000, 0, false, false);
        }
    }

    /** A block that powers its east side and notes every neighbour change it is told of. */
    static final class Probe extends class_2248 {
        final List<class_2338> told = new ArrayList<>();

        Probe() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
            // Gives 7 on one side only. The test reads 7 toward field_11034 and 0 toward
            // field_11039.
            return direction == class_2350.field_11034 ? 7 : 0;
        }

        @Override
        public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                class_2338 sourcePos, boolean notify) {
            // Records the probe's own position, so the list shows which probes were told.
            told.add(pos);
        }
    }

    @Test
    void redstoneSignalsReadTheBlocksPowerAndTellItsNeighbours() {
        class_3218 level = Host.get().level();
        Probe probe = new Probe();
        class_2338 pos = new class_2338(310, 64, 310);
        // The same Probe instance is placed at two spots two blocks apart, so its told list
        // gathers notifications for both.
        level.method_8652(pos, probe.method_9564(), 3);
        level.method_8652(pos.method_10069(2, 0, 0), probe.method_9564(), 3);

        assertEquals(7, RedstoneSignals.signal(level, pos, class_2350.field_11034));
        assertEquals(0, RedstoneSignals.signal(level, pos, class_2350.field_11039));
        // Updating from the block between the probes tells both. Only probes record, so the list
        // holds exactly those two, west one first.
        RedstoneSignals.updateNeighbors(level, pos.method_10069(1, 0, 0), class_2246.field_10161);
        assertEquals(List.of(pos, pos.method_10069(2, 0, 0)), probe.told);
    }
}
