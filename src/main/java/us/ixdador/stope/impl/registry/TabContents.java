package us.ixdador.stope.impl.registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_2960;

import us.ixdador.stope.api.Stope;

/**
 * Creative tab contents that fall back when a registry entry they need is missing. The warning
 * carries the tab, the omitted list and the reason, once per list, tab and missing id's namespace.
 */
public final class TabContents {
    private TabContents() {}

    /**
     * The set is concurrent, so racing callers still warn once per key.
     */
    private static final Set<String> warned = ConcurrentHashMap.newKeySet();

    /**
     * The supplied value, or {@code fallback} when the supplier reads a missing entry.
     *
     * @param what     the tab's name for the omitted contents
     * @param supplier run inside, so a missing entry it reads is caught here
     */
    public static <T> T orElse(
            String what, class_2960 tab, Supplier<? extends T> supplier, T fallback
    ) {
        try {
            // Only MissingEntryException falls back; any other exception from the supplier
            // propagates.
            return supplier.get();
        } catch (MissingEntryException missing) {
            // The key is "what tab namespace". For example, "logs mymod:building othermod" warns
            // only the first time, so a second missing id from the same namespace for the same
            // list and tab stays silent.
            if (warned.add(what + " " + tab + " " + missing.id().method_12836())) {
                Stope.LOG.warn("Creative tab {}: {} left out here: {}", tab, what, missing.getMessage());
            }

            return fallback;
        }
    }
}
