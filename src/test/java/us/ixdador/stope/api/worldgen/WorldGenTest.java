/*
 * Checks Stope's world-generation helpers against levels built on the host's server. The helpers
 * at the top build a generator with one step's feature list replaced, register entries in the
 * server's registries only once, and create extra class_3218 levels with their own generator and
 * structure placements. The tests cover biome features gated by a supplier, rebuilding a feature's
 * random for a chunk, sapling growers with their TreeGrownCallback, per-key cell tallies over a
 * section, stronghold ring chunks kept until the server stops, and preset detection by generator
 * type. Registrations and the callback listener stay on the shared host for the rest of the run.
 */
package us.ixdador.stope.api.worldgen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1992;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2826;
import net.minecraft.class_2893;
import net.minecraft.class_2897;
import net.minecraft.class_2919;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3754;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_6677;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6871;
import net.minecraft.class_6874;
import net.minecraft.class_7058;
import net.minecraft.class_7510;
import net.minecraft.class_7869;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.event.TreeGrownCallback;
import us.ixdador.stope.impl.mixin.ChunkGeneratorAccessor;

/** World generation helpers on levels of the host's server. */
class WorldGenTest {
    /**
     * Its ordinal picks the list entry the Generator replaces, so feature randoms asked for under
     * any other step find nothing.
     */
    static final class_2893.class_2895 STEP = class_2893.class_2895.field_13178;

    /** A generator with ChunkGeneratorAccessor, as the mixin gives it, running {@code features} in STEP. */
    static final class Generator extends class_3754 implements ChunkGeneratorAccessor {
        Generator(class_6796... features) {
            super(new class_1966() {
            });
            // Copies the parent's list and replaces STEP's entry with the given features in order,
            // so a feature's index within STEP is its place among the arguments.
            List<class_7510.class_6827> steps = new ArrayList<>(field_39412.get());
            steps.set(STEP.ordinal(), new class_7510.class_6827(List.of(features)));
            // A supplier of the copy replaces the parent's, and stope$featuresPerStep returns it.
            field_39412 = () -> steps;
        }

        @Override
        public Supplier<List<class_7510.class_6827>> stope$featuresPerStep() {
            return field_39412;
        }
    }

    /** The entry under {@code id} in the server's registry, registered as {@code value} if there is none. */
    @SuppressWarnings("unchecked")
    static <T> T put(class_5321<? extends class_2378<T>> registry, class_2960 id, T value) {
        // Looks up the registry on the server's registry manager and adds an empty class_2370 when
        // it is absent, so tests can register into registries the host lacks.
        class_5455.class_6890 manager = Host.get().server().method_30611();
        class_2378<T> entries = manager.<T>method_33310(registry).orElse(null);
        if (entries == null) {
            manager.add(entries = new class_2370<>(registry));
        }
        // When the id is already present, the stored entry is returned and value is ignored, so
        // repeated calls share the first value.
        return entries.method_10250(id) ? entries.method_10223(id) : class_2378.method_10230(entries, id, value);
    }

    /**
     * Each level's key is stopetest:path under the dimension registry, so levels differ by path.
     */
    static class_3218 level(String path, class_2794 generator, class_7869 placements) {
        return new class_3218(Host.get().server(),
                class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960("stopetest", path)),
                generator, placements);
    }

    static class_5321<class_2975<?, ?>> tree(String path) {
        return class_5321.method_29179(class_7924.field_41239, new class_2960("stopetest", path));
    }

    @Test
    void biomeFeaturesAreAddedThroughBiomeModificationsWhileEnabled() {
        class_5321<class_6796> ore = class_5321.method_29179(class_7924.field_41245, new class_2960("stopetest", "worldgen_biome_ore"));
        class_6862<class_1959> hills = class_6862.method_40092(class_7924.field_41236, new class_2960("stopetest", "worldgen_hills"));
        AtomicBoolean enabled = new AtomicBoolean(true);
        // Adds the feature for biomes in hills, in STEP, only while enabled.get() is true.
        BiomeFeatures.add(ore, hills, STEP, enabled::get);
        // Matches the hills tag and nothing else.
        BiomeSelectionContext inHills = hills::equals;
        assertEquals(List.of(STEP), BiomeModifications.featuresFor(inHills).stream()
                .filter(added -> added.feature() == ore).map(BiomeModifications.AddedFeature::step).toList());
        assertTrue(BiomeModifications.featuresFor(tag -> false).stream().noneMatch(added -> added.feature() == ore));
        // With the supplier off, later queries lose the ore, so the condition is read when
        // features are listed, not when they are added.
        enabled.set(false);
        assertTrue(BiomeModifications.featuresFor(inHills).stream().noneMatch(added -> added.feature() == ore));
    }

    @Test
    void featureRandomsRebuildTheRandomTheGeneratorSeedsForAFeatureInAChunk() {
        class_5321<class_6796> key = class_5321.method_29179(class_7924.field_41245, new class_2960("stopetest", "worldgen_ore"));
        // The registered instance is passed to the generator, so the key resolves to the same
        // object the generator holds.
        class_6796 ore = put(class_7924.field_41245, key.method_29177(), new class_6796(null));
        // ore comes second in STEP, after an unregistered feature, so its index is 1.
        class_3218 level = level("worldgen_decorated", new Generator(new class_6796(null), ore), new class_7869(Map.of(), Map.of()));
        class_5819 random = FeatureRandoms.forChunk(level, new class_1923(3, -2), key, STEP).orElseThrow();
        class_2919 expected = new class_2919(new class_6677(0L));
        // Built from the level seed and the block coordinates of chunk (3, -2), 48 and -32 being
        // 16 times each, then index 1 and STEP's ordinal; Stope's random has to give the same
        // first method_43055 value.
        expected.method_12664(expected.method_12661(level.method_8412(), 48, -32), 1, STEP.ordinal());
        assertEquals(expected.method_43055(), random.method_43055());
        // Asking under another step, or for a key missing from STEP's list, gives an empty
        // Optional.
        assertTrue(FeatureRandoms.forChunk(level, new class_1923(3, -2), key, class_2893.class_2895.field_13176).isEmpty());
        class_5321<class_6796> unknown = class_5321.method_29179(class_7924.field_41245, new class_2960("stopetest", "worldgen_none"));
        assertTrue(FeatureRandoms.forChunk(level, new class_1923(3, -2), unknown, STEP).isEmpty());
    }

    @Test
    void saplingGrowersGrowKnownTreesAndTellTreeGrownListeners() {
        List<class_2338> grown = new ArrayList<>();
        // The listener stays on the shared event and records every position it is told about.
        TreeGrownCallback.EVENT.register((level, pos, state) -> grown.add(pos));
        // Only these two trees are registered; worldgen_no_tree never is, so growers naming it
        // cannot use it.
        put(class_7924.field_41239, tree("worldgen_tree").method_29177(), new class_2975<>(null, null));
        put(class_7924.field_41239, tree("worldgen_giant_tree").method_29177(), new class_2975<>(null, null));
        class_3218 level = Host.get().level();
        class_2794 generator = level.method_14178().method_12129();
        class_2680 sapling = class_2246.field_10394.method_9564();
        class_2338 lone = new class_2338(60, 70, 60);
        level.method_8652(lone, sapling, 3);
        // Both fail: the normal tree is missing, and the lone sapling has no 2 by 2 square for the
        // giant.
        assertFalse(SaplingGrowers.of(tree("worldgen_no_tree")).method_11431(level, generator, lone, sapling, level.method_8409()));
        assertFalse(SaplingGrowers.withGiant(tree("worldgen_no_tree"), tree("worldgen_giant_tree"))
                .method_11431(level, generator, lone, sapling, level.method_8409()));
        // A registered tree succeeds, and the sapling's block then satisfies method_26215.
        assertTrue(SaplingGrowers.of(tree("worldgen_tree")).method_11431(level, generator, lone, sapling, level.method_8409()));
        assertTrue(level.method_8320(lone).method_26215());

        class_2338 corner = new class_2338(70, 70, 70);
        // Four saplings form a 2 by 2 square whose smallest x and z are at corner.
        for (class_2338 each : List.of(corner, corner.method_10069(1, 0, 0), corner.method_10069(0, 0, 1), corner.method_10069(1, 0, 1))) {
            level.method_8652(each, sapling, 3);
        }
        // Called from the far cell of the square, the giant tree succeeds though the normal tree
        // is missing, and corner is cleared as well.
        assertTrue(SaplingGrowers.withGiant(tree("worldgen_no_tree"), tree("worldgen_giant_tree"))
                .method_11431(level, generator, corner.method_10069(1, 0, 1), sapling, level.method_8409()));
        assertTrue(level.method_8320(corner).method_26215());
        // Failed attempts notify no one; each success reports the position the grower was called
        // with, not the square's corner.
        assertEquals(List.of(lone, corner.method_10069(1, 0, 1)), grown);
    }

    @Test
    void sectionCountsTallyEveryCellOrEveryStepthByItsKey() {
        class_2826 section = new class_2826();
        // Key 0 for states that satisfy method_26215 and 1 for all others; counts is indexed by
        // key.
        ToIntFunction<class_2680> solid = state -> state.method_26215() ? 0 : 1;
        int[] counts = new int[2];
        // A step of 3 samples 0, 3, 6, 9, 12 and 15 on each axis, 6 cubed or 216 cells, all key 0
        // in an empty section.
        SectionCounts.count(section, solid, counts, 3);
        assertArrayEquals(new int[] {216, 0}, counts);
        // Fills the whole x 0 plane, 16 by 16 = 256 cells.
        for (int i = 0; i < 256; i++) {
            section.method_12256(0, i >> 4, i & 15, class_2246.field_10161.method_9564());
        }
        counts = new int[2];
        SectionCounts.count(section, solid, counts);
        // Counts add onto the array: every cell gives 3840 and 256 of 4096, then a step of 2 adds
        // 512 samples, of which the 8 by 8 = 64 on x 0 are key 1.
        SectionCounts.count(section, solid, counts, 2);
        assertArrayEquals(new int[] {3840 + 448, 256 + 64}, counts);

        for (int i = 0; i < 300; i++) {
            // 300 distinct cells at x 8 to 15, none on the x 0 plane, so 556 cells are key 1 and
            // 3540 are key 0.
            section.method_12256(8 + (i & 7), i >> 3 & 15, i >> 7, new class_2248(class_4970.class_2251.method_9637()).method_9564());
        }
        counts = new int[2];
        SectionCounts.count(section, solid, counts);
        // A step of 16 samples only 0, 0, 0, which is on the x 0 plane and adds 1 to key 1, while
        // a step of 17 throws.
        SectionCounts.count(section, solid, counts, 16);
        assertArrayEquals(new int[] {3540, 556 + 1}, counts);
        assertThrows(IllegalArgumentException.class, () -> SectionCounts.count(section, solid, new int[2], 17));
    }

    @Test
    void strongholdRingChunksAreKeptPerLevelUntilItUnloads() {
        // Registered under class_7058.field_37178's id; put returns any entry already there.
        class_3195 stronghold = put(class_7924.field_41246, class_7058.field_37178.method_29177(), new class_3195() {
        });
        class_6871 rings = new class_6871();
        // The map is mutable so the positions for rings can change after the level exists; the
        // other placement in the list is an anonymous class_6874.
        Map<class_6871, List<class_1923>> positions = new HashMap<>(Map.of(rings, List.of(new class_1923(5, 9))));
        class_3218 level = level("worldgen_rings", new class_3754(new class_1966() {
        }), new class_7869(Map.of(stronghold, List.of(new class_6874() {
        }, rings)), positions));
        // Added to the server so that the stop and start below reach this level.
        Host.get().server().addWorld(level);
        assertEquals(List.of(new class_1923(5, 9)), Strongholds.ringChunks(level));
        // Changing the map after the first query still gives (5, 9): the chunks are kept per
        // level.
        positions.put(rings, List.of(new class_1923(7, 1)));
        assertEquals(List.of(new class_1923(5, 9)), Strongholds.ringChunks(level));
        // Stopping the server drops what was kept, so after the restart the map is read again and
        // gives (7, 1).
        Host.get().stopServer();
        Host.get().startServer();
        assertEquals(List.of(new class_1923(7, 1)), Strongholds.ringChunks(level));
    }

    @Test
    void worldGenPresetsAreToldByTheChunkGenerator() {
        class_7869 none = new class_7869(Map.of(), Map.of());
        class_3218 flat = level("worldgen_flat", new class_2897(new class_1992(null)), none);
        class_3218 single = level("worldgen_single", new class_3754(new class_1992(null)), none);
        // Decided by generator type: a class_2897 is superflat, a class_3754 over class_1992 is
        // single biome, and the host's own level is not single biome.
        assertTrue(WorldGenPresets.isSuperflat(flat));
        assertFalse(WorldGenPresets.isSingleBiome(flat));
        assertTrue(WorldGenPresets.isSingleBiome(single));
        assertFalse(WorldGenPresets.isSuperflat(single));
        assertFalse(WorldGenPresets.isSingleBiome(Host.get().level()));
    }
}
