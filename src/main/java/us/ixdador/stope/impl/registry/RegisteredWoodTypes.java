package us.ixdador.stope.impl.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4719;

/**
 * The wood types added to Stope, in the order they were added.
 */
public final class RegisteredWoodTypes {
    private RegisteredWoodTypes() {}

    private static final List<class_4719> types = new ArrayList<>();

    /** Add a wood type. */
    public static void add(class_4719 type) {
        // Every access locks the list, so adds from any thread do not interleave with all().
        // Duplicates are kept.
        synchronized (types) {
            types.add(type);
        }
    }

    /** Every added wood type, frozen. */
    public static List<class_4719> all() {
        synchronized (types) {
            // The copy is taken under the lock; later adds do not appear in it.
            return List.copyOf(types);
        }
    }
}
