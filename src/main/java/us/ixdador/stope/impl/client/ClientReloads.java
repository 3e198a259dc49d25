package us.ixdador.stope.impl.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import us.ixdador.stope.api.Stope;

/**
 * Where client reload handlers are gathered, in registration order, to be
 * run when a resource reload finishes.
 */
public final class ClientReloads {
    private ClientReloads() {
    }

    /**
     * A LinkedHashMap keeps handlers in registration order. Every access goes through its lock.
     */
    private static final Map<class_2960, Consumer<class_3300>> handlers = new LinkedHashMap<>();

    /** Queue {@code onReload} under {@code id}. */
    public static void add(class_2960 id, Consumer<class_3300> onReload) {
        synchronized (handlers) {
            // A duplicate id throws and leaves the first handler in place.
            if (handlers.putIfAbsent(id, onReload) != null)
                throw new IllegalArgumentException("Client reload handler " + id + " is already registered");
        }
    }

    /** Run every handler against the freshly reloaded {@code manager}. */
    public static void reload(class_3300 manager) {
        List<Map.Entry<class_2960, Consumer<class_3300>>> current;
        synchronized (handlers) {
            // Run a snapshot so a handler can call add without holding the lock. A handler added
            // during a run waits for the next reload.
            current = new ArrayList<>(handlers.entrySet());
        }

        for (var handler : current) {
            try {
                handler.getValue().accept(manager);
            } catch (RuntimeException e) {
                // A throwing handler is logged and the rest still run.
                Stope.LOG.error("Client reload handler {} failed", handler.getKey(), e);
            }
        }
    }
}
