/*
 * Tests the tree-shaping helpers in this package. Blueprint gathers logs and leaves within its
 * bounds and settles leaves by their distance to a log; ShapeKit stamps balls, layers and runs
 * into a Blueprint; ShapeRenderer draws the blueprints for a run of seeds into one PNG. Every test
 * builds fresh Blueprints, so the only outside state is the temporary directory JUnit gives the
 * renderer test.
 */
package us.ixdador.stope.api.worldgen.shape;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShapeTest {
    /**
     * A trunk of five logs from y 0 to 4 under a leaf ball at y 5.
     */
    static Blueprint oak(long seed) {
        Blueprint tree = new Blueprint(20, 0);
        ShapeKit.line(tree, new class_2338(0, 0, 0), new class_2338(0, 4, 0));
        ShapeKit.leafBall(tree, 0, 5, 0);
        return tree;
    }

    @Test
    void blueprintKeepsLogsOverLeavesAndKeepsOnlyLeavesNearALog() {
        Blueprint tree = new Blueprint(4, 1);
        tree.leaf(0, 1, 0);
        // A log replaces the leaf at its cell, and a later leaf there leaves the log in place.
        tree.log(0, 1, 0);
        tree.leaf(0, 1, 0);
        assertFalse(tree.hasLeaf(0, 1, 0));
        // With the bounds Blueprint(4, 1) sets, these three cells are counted by outside() instead
        // of being stored, so logCount stays 1.
        tree.log(0, 5, 0);
        tree.leaf(13, 0, 0);
        tree.leaf(0, -2, 0);
        assertEquals(3, tree.outside());
        assertEquals(1, tree.logCount());

        for (int x = 1; x <= 8; x++) {
            tree.leaf(x, 1, 0);
        }
        // Two above the log but joined to it by no leaf, since (0, 2, 0) is empty, so settling
        // drops it.
        tree.leaf(0, 3, 0);
        // Distances spread from the log through leaves: x 1 to 6 lie at 1 to 6 and are kept, while
        // x 7 and 8 read Integer.MAX_VALUE and are removed, leaving 6.
        Long2IntMap distance = tree.settleLeaves();
        assertEquals(6, tree.leafCount());
        assertEquals(6, distance.get(Blueprint.key(6, 1, 0)));
        assertEquals(Integer.MAX_VALUE, distance.get(Blueprint.key(7, 1, 0)));
        assertFalse(tree.hasLeaf(0, 3, 0));
    }

    @Test
    void shapeKitStampsLayersAndLaysLogRuns() {
        Blueprint ball = new Blueprint(10, 10);
        // An end ball at key 0, 0, 0 lays one log and 88 leaves, reaching (3, 0, 1) but not (3, 0,
        // 2).
        ShapeKit.endBall(ball, Blueprint.key(0, 0, 0));
        assertEquals(1, ball.logCount());
        assertEquals(88, ball.leafCount());
        assertTrue(ball.hasLeaf(3, 0, 1));
        assertFalse(ball.hasLeaf(3, 0, 2));
        // With argument 3 at y 9, diamond adds 13 leaves.
        ShapeKit.diamond(ball, 0, 9, 0, 3);
        assertEquals(88 + 13, ball.leafCount());

        // Gathered before fray, since removing leaves changes which ones are exposed.
        LongSet exposed = new LongOpenHashSet();
        ball.leaves().forEach(leaf -> {
            if (ball.exposed(leaf)) exposed.add(leaf);
        });
        // A chance of 1 removes every exposed leaf and no other, so 101 minus the gathered count
        // remain; NaN is rejected.
        ShapeKit.fray(ball, class_5819.method_43049(1), 1);
        assertEquals(101 - exposed.size(), ball.leafCount());
        assertTrue(ball.leaves().longStream().noneMatch(exposed::contains));
        assertThrows(IllegalArgumentException.class, () -> ShapeKit.fray(ball, class_5819.method_43049(1), Float.NaN));

        Blueprint run = new Blueprint(10, 0);
        // One log per y level from (0,0,0) to (2,5,0), 6 in all; the log at (1, 2, 0) gets axis
        // class_2350.class_2351.field_11052.
        ShapeKit.line(run, new class_2338(0, 0, 0), new class_2338(2, 5, 0));
        assertEquals(6, run.logCount());
        assertTrue(run.hasLog(1, 2, 0) && run.hasLog(1, 3, 0) && run.hasLog(2, 5, 0));
        assertEquals(class_2350.class_2351.field_11052, run.logs().get(Blueprint.key(1, 2, 0)));

        List<Integer> steps = new ArrayList<>();
        // With seed 7, heading +x for at most 30 steps, the walk returns a packed position whose
        // x, read by class_2338.method_10061, is 9; it stops early and never passes x 9.
        long end = ShapeKit.walk(run, class_5819.method_43049(7), 0, 0, 0, new ShapeKit.Dir(1, 0), 30,
                (x, y, z) -> steps.add(x));
        assertEquals(9, class_2338.method_10061(end));
        assertTrue(steps.size() < 30 && steps.stream().allMatch(x -> x <= 9));
    }

    @Test
    void shapeRendererDrawsEachSeedsFrontAndTopViewsIntoOnePng(@TempDir Path dir) throws IOException {
        List<Long> seeds = new ArrayList<>();
        // The factory is called once per seed, 1000 times 1 to 8, and the PNG is written under the
        // lower-cased name inside the given directory.
        Path file = ShapeRenderer.render(dir.resolve("shapes"), "Oak", seed -> {
            seeds.add(seed);
            return oak(seed);
        }, 8);
        assertEquals(dir.resolve("shapes").resolve("oak.png"), file);
        assertEquals(List.of(1000L, 2000L, 3000L, 4000L, 5000L, 6000L, 7000L, 8000L), seeds);
        BufferedImage image = ImageIO.read(file.toFile());
        assertEquals(970, image.getWidth());
        assertEquals(662, image.getHeight());
        // The log at the origin, seen from the front: the first seed's column 12, row 20, shaded for z 0.
        assertEquals(new Color(81, 56, 32).getRGB(), image.getRGB(10 + 12 * 6 + 2, 22 + 20 * 6 + 2));
        // A blank name is rejected.
        assertThrows(IllegalArgumentException.class, () -> ShapeRenderer.render(dir, " ", ShapeTest::oak, 1));
    }
}
