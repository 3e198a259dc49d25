package us.ixdador.stope.impl.client.recipeviewer;

/**
 * Whether any recipe viewer's search box has keyboard focus. Each viewer registers
 * a probe under its own key when its plugin loads.
 */
public final class ViewerSearch {

    private ViewerSearch() {}

    /** One key per viewer, so a re-registration replaces instead of doubling. */
    private static final java.util.Map<String, java.util.function.BooleanSupplier> focused =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** Viewers whose probe has thrown, so each failure is logged only once. */
    private static final java.util.Set<String> failed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Keys of the supported viewers. */
    public static final String JEI = "JEI";
    public static final String EMI = "EMI";
    public static final String REI = "REI";

    /**
     * Registering under an existing key replaces that viewer's earlier probe.
     */
    public static void set(String viewer, java.util.function.BooleanSupplier searchFocused) {
        focused.put(viewer, searchFocused);
    }

    /** Unregisters a viewer's probe. */
    public static void clear(String viewer) {
        focused.remove(viewer);
    }

    /** False when nothing is registered. Never throws, even when a probe does. */
    public static boolean anyFocused() {
        if (focused.isEmpty()) return false;
        // Stops at the first probe that reports focus, and later probes are not asked. A probe
        // that throws counts as not focused.
        for (var viewer : focused.entrySet()) {
            try {
                if (viewer.getValue().getAsBoolean()) return true;
            } catch (RuntimeException e) {
                // A viewer stays in failed even after clear or set, so a replacement probe that
                // also throws is not logged again.
                if (failed.add(viewer.getKey()))
                    us.ixdador.stope.api.Stope.LOG.warn("{} could not say whether its search box is focused",
                            viewer.getKey(), e);
            }
        }
        return false;
    }
}
