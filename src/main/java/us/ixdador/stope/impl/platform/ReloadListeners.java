package us.ixdador.stope.impl.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_4013;

import us.ixdador.stope.api.Stope;

/**
 * Loader-neutral common bookkeeping for data-pack reload listeners.
 */
public final class ReloadListeners {

    private ReloadListeners() {}

    /**
     * Only read and written inside the synchronized add, so checking for an ID and registering it
     * happen as one step.
     */
    private static final Set<class_2960> ids = new HashSet<>();

    /**
     * Registers {@code listener} with the loader unless {@code id} was
     * already registered, in which case only a warning is logged.
     */
    public static synchronized void add(class_2960 id, class_4013 listener) {
        // Set.add returns false for an ID already present, so the first listener registered under
        // an ID wins.
        if (!ids.add(id)) {
            Stope.LOG.warn("A data-pack reload handler with ID {} is already registered; ignoring the second", id);
            return;
        }
        Platform.addServerReloadListener(id, listener);
    }
}
