package us.ixdador.stope.impl.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import us.ixdador.stope.api.Stope;

/**
 * The creative tabs' fill, staged so one tab throwing while it builds its
 * item list cannot take the rest down with it.
 *
 * <p>When the shared rebuild throws, or declines for parameters not seen
 * in the last call, each tab is filled on its own: one that throws stops
 * there and is left out, the others keep theirs.
 */
public final class CreativeTabFill {
    private CreativeTabFill() {
    }

    /** The tabs that threw in the last fill. */
    private static final Set<class_1761> unfilled = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Tabs already warned about, for the one that fails every fill until its mod is fixed. */
    private static final Set<String> warned = new HashSet<>();

    /** What the last fill was called with; nulls to start with. */
    private static class_7699 seenFeatures;
    /**
     * With seenOperatorTab false and the other two null, the first call never counts as seen.
     */
    private static boolean seenOperatorTab;
    private static class_7225.class_7874 seenRegistries;

    /** Fill the tabs for these parameters, one at a time if need be. */
    public static void fill(class_7699 features, boolean operatorTab, class_7225.class_7874 registries) {
        // equals is false against the initial null. Registries are compared by identity, not
        // contents.
        boolean seen = features.equals(seenFeatures)
                && operatorTab == seenOperatorTab
                && registries == seenRegistries;

        boolean each;
        try {
            // True means the shared rebuild filled every tab.
            if (class_7706.method_47330(features, operatorTab, registries)) {
                unfilled.clear(); // the shared rebuild filled every tab
                each = false;
            } else {
                // A declined rebuild for parameters not seen before is
                // done here tab by tab.
                each = !seen;
            }
        } catch (RuntimeException fault) {
            // The shared rebuild threw part way; fill each tab on its own.
            Stope.LOG.debug("The creative tabs' shared fill threw; filling each tab on its own", fault);
            // After a throw, tabs are always refilled one by one, whatever was seen before.
            each = true;
        }
        if (each)
            fillEach(class_7706.method_47341(),
                    new class_1761.class_8128(features, operatorTab, registries));

        // Recorded whether the fill went shared, tab by tab or not at all.
        seenFeatures = features;
        seenOperatorTab = operatorTab;
        seenRegistries = registries;
    }

    /** Whether this tab threw in the last fill. */
    public static boolean isUnfilled(class_1761 tab) {
        return unfilled.contains(tab);
    }

    /** The tabs of type {@code field_41052} first, then every other, each in the tabs' own order. */
    private static void fillEach(List<class_1761> tabs, class_1761.class_8128 parameters) {
        // Only tabs that throw in this fill end up marked.
        unfilled.clear();

        // Two passes: tabs of type field_41052 are filled before all others.
        for (var tab : tabs)
            if (tab.method_47312() == class_1761.class_7916.field_41052)
                fillOne(tab, parameters);
        for (var tab : tabs)
            if (tab.method_47312() != class_1761.class_7916.field_41052)
                fillOne(tab, parameters);
    }

    private static void fillOne(class_1761 tab, class_1761.class_8128 parameters) {
        try {
            tab.method_47306(parameters);
        } catch (RuntimeException fault) {
            // The tab stays marked until the next shared fill or per-tab fill clears the set.
            unfilled.add(tab);

            // String.valueOf still gives a name when the lookup returns null.
            String name = String.valueOf(class_7923.field_44687.method_10221(tab));
            // warned is never cleared, so each name is logged at most once per run.
            if (warned.add(name))
                Stope.LOG.warn("Creative tab {} threw while it was filled; its items are left out", name, fault);
        }
    }
}
