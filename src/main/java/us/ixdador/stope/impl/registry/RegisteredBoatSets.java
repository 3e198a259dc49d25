package us.ixdador.stope.impl.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import us.ixdador.stope.api.registry.BoatSet;

/**
 * The boat sets mods have added, at most one per mod.
 */
public final class RegisteredBoatSets {
    private RegisteredBoatSets() {}

    private static final List<BoatSet> sets = new ArrayList<>();

    /**
     * Add the boat set that {@code make} creates for the mod. One per mod: a second set for the
     * same mod id throws before {@code make} is called.
     */
    public static BoatSet add(String modId, Supplier<BoatSet> make) {
        // The check and the add share one lock, so two threads cannot both pass the check for the
        // same mod id. make runs under the lock; if it throws, nothing is added.
        synchronized (sets) {
            for (BoatSet existing : sets) {
                if (existing.modId().equals(modId)) {
                    throw new IllegalStateException("Mod '" + modId + "' already has a boat set");
                }
            }

            BoatSet set = make.get();
            sets.add(set);
            return set;
        }
    }

    /** Every added boat set, frozen. */
    public static List<BoatSet> all() {
        synchronized (sets) {
            return List.copyOf(sets);
        }
    }
}
