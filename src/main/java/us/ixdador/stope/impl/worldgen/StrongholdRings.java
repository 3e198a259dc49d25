/*
 * Looks up the stronghold structure in the level's registry and gathers the chunk positions the
 * generator's structure state reports for each class_6871 placement of it. The immutable result is
 * cached in a concurrent map keyed by level, and a listener registered at class load removes a
 * level's entry when it unloads.
 */
package us.ixdador.stope.impl.worldgen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6871;
import net.minecraft.class_6874;
import net.minecraft.class_6880;
import net.minecraft.class_7058;
import net.minecraft.class_7869;
import net.minecraft.class_7924;

import us.ixdador.stope.impl.platform.ServerHooks;

/**
 * The chunk positions of a level's stronghold ring placements, computed once per level and
 * cached until that level unloads.
 */
public final class StrongholdRings {
    private StrongholdRings() {
    }

    private static final Map<class_3218, List<class_1923>> BY_LEVEL = new ConcurrentHashMap<>();

    static {
        ServerHooks.levelUnloadedListeners.add(BY_LEVEL::remove);
    }

    public static List<class_1923> of(class_3218 level) {
        List<class_1923> known = BY_LEVEL.get(level);
        if (known != null) {
            return known;
        }
        List<class_1923> rings = compute(level);
        // Two threads may compute the same level at once; putIfAbsent keeps whichever list was
        // stored first, and both callers return that one.
        List<class_1923> raced = BY_LEVEL.putIfAbsent(level, rings);
        return raced != null ? raced : rings;
    }

    private static List<class_1923> compute(class_3218 level) {
        Optional<class_6880.class_6883<class_3195>> stronghold = level.method_30349()
                .method_30530(class_7924.field_41246)
                .method_40264(class_7058.field_37178);
        // Without a stronghold entry an empty list is cached, so later calls for this level do not
        // repeat the lookup.
        if (stronghold.isEmpty()) {
            return List.of();
        }

        class_7869 state = level.method_14178().method_46642();
        List<class_1923> chunks = new ArrayList<>();
        for (class_6874 placement : state.method_46708(stronghold.get())) {
            // Placements of any other type are skipped.
            if (!(placement instanceof class_6871 rings)) {
                continue;
            }
            List<class_1923> positions = state.method_46707(rings);
            // no positions known for this placement
            if (positions != null) {
                chunks.addAll(positions);
            }
        }
        return List.copyOf(chunks);
    }
}
