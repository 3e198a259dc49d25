package us.ixdador.stope.impl.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1087;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Extra models registered by id, picked out of each reload's baked models
 * and handed back by id.
 */
public final class ExtraModels {
    private ExtraModels() {
    }

    /** What would be captured with the rest of the baked models. */
    private static final Set<class_2960> IDS = ConcurrentHashMap.newKeySet();

    /** The read-only view handed out by {@link #ids()}. */
    private static final Set<class_2960> IDS_VIEW = Collections.unmodifiableSet(IDS);

    /** The captured models. Swapped whole, never edited: the lookup runs wherever the renderer does. */
    private static volatile Map<class_2960, class_1087> baked = Map.of();

    /**
     * Re-registering an id is a no-op.
     */
    public static void register(class_2960 id) {
        IDS.add(id);
    }

    public static Set<class_2960> ids() {
        return IDS_VIEW;
    }

    /** Keep what was asked for out of the map a reload just baked. */
    static void capture(Map<class_2960, class_1087> models) {
        // Sized for the ids, not the map.
        Map<class_2960, class_1087> found = new HashMap<>(Math.max(16, IDS.size() * 2));
        // A concurrent set: an id added during a capture may or may not be picked up by it.
        for (class_2960 id : IDS) {
            class_1087 model = models.get(id);
            // An id the reload did not bake is left out, so get() returns the missing model for
            // it.
            if (model != null)
                found.put(id, model);
        }
        // An immutable copy, published by one volatile write. Lookups see either the old map or
        // the new one.
        baked = Map.copyOf(found);
    }

    /**
     * The baked model for a registered id, or the missing model when none
     * was captured for it.
     */
    public static class_1087 get(class_2960 id) {
        // One volatile read per lookup.
        class_1087 model = baked.get(id);
        if (model == null)
            model = class_310.method_1551().method_1554().method_4744();
        return model;
    }

    /** Forget every id and every captured model. */
    static void clear() {
        IDS.clear();
        // Models captured for the dropped ids go too, so get() falls back to the missing model.
        baked = Map.of();
    }
}
