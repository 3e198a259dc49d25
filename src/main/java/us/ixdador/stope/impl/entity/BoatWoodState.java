package us.ixdador.stope.impl.entity;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.registry.BoatSet;
import us.ixdador.stope.api.registry.BoatWood;
import us.ixdador.stope.api.registry.Ids;

/**
 * A stope boat's wood state: a synched string (the {@link BoatWood} id) resolved against the boat set,
 * falling back to {@link BoatSet#firstWood()} when the id does not resolve. The resolved wood is
 * cached until the synched value changes.
 */
final class BoatWoodState {
    private final BoatSet set;
    private final class_2945 data;
    private final class_2940<String> key;
    /**
     * Cache of the last resolved wood. It is cleared by changed() whenever the synched value
     * changes.
     */
    @Nullable
    private BoatWood resolved;

    BoatWoodState(BoatSet set, class_2945 data, class_2940<String> key) {
        this.set = set;
        this.data = data;
        this.key = key;
    }

    /** Registered by {@code StopeBoat}/{@code StopeChestBoat} in {@code method_5693}. */
    static void define(class_2945 data, class_2940<String> key) {
        // Default until set() or load() writes an id. get() falls back to firstWood() when it does
        // not resolve.
        data.method_12784(key, "");
    }

    BoatWood get() {
        BoatWood wood = resolved;
        if (wood == null) {
            Optional<class_2960> id = Ids.tryParse(data.method_12789(key));
            // An id that does not parse, or is not in this set, resolves to firstWood() instead of
            // failing.
            wood = id.flatMap(set::wood).orElseGet(set::firstWood);
            resolved = wood;
        }
        return wood;
    }

    /** Sets the wood through the synched data. */
    void set(BoatWood wood) {
        // Does not touch the cache. Invalidation relies on the boat forwarding data changes to
        // changed().
        data.method_12778(key, wood.id().toString());
    }

    /** Call from the boat's {@code method_5674}. */
    void changed(class_2940<?> changed) {
        if (key.equals(changed)) resolved = null;
    }

    void save(class_2487 tag) {
        // Saves the resolved wood's id, so an unresolvable stored id is rewritten as firstWood()'s
        // id.
        tag.method_10582(BoatWoods.NBT_KEY, get().id().toString());
    }

    void load(class_2487 tag) {
        // Goes through the synched data, so the cache is cleared through changed() like any other
        // update.
        data.method_12778(key, tag.method_10558(BoatWoods.NBT_KEY));
    }
}
