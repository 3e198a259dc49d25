package us.ixdador.stope.impl.client.recipeviewer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.recipeviewer.ZoneProvider;
import us.ixdador.stope.api.client.recipeviewer.ZoneSink;
import us.ixdador.stope.impl.event.Listeners;

/**
 * The other side of {@link ZoneProvider}: what the viewer integrations call to collect exclusion zones
 * for a screen, so both integrations consume the providers the same way.
 */
public final class ScreenZones
{
    private ScreenZones() {

    }

    /** The registered zone providers. */
    public static final Listeners<ZoneProvider> providers = new Listeners<>("ZoneProvider", new ZoneProvider[0]);

    /** The screen supertype to register exclusion handling against (type-erased wildcard). */
    @SuppressWarnings("rawtypes")
    public static final Class<class_465<?>> CONTAINER_SCREENS = (Class) class_465.class;

    /**
     * Providers that threw once; they are skipped from then on so one broken provider can't break the viewer.
     **/
    private static final Set<ZoneProvider> failed = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Reused collector; holds the current sink only while collecting. */
    private static final Filter filter = new Filter();

    /** True if any zone provider is registered. */
    public static boolean any() {
        return providers.get().length > 0;
    }

    /** Collects the zones of every registered provider for the given screen. */
    public static void collect(class_465<?> screen, ZoneSink out) {
        collect(providers.get(), screen, out);
    }

    /**
     * Collects zones from the given providers for the given screen.
     * @param providers providers to ask
     * @param screen    screen the zones are for
     * @param out       sink
     */
    static void collect(ZoneProvider[] providers, @Nullable class_465<?> screen, ZoneSink out)
    {
        // The sink is set before the loop and cleared in finally, so an add() arriving after
        // collect returns is dropped. The one shared filter means calls must not overlap.
        filter.out = out;
        try {
            for (ZoneProvider provider : providers) {
                // Identity-based: a provider that threw once is never asked again, on this or any
                // later screen.
                if (failed.contains(provider)) {
                    continue;
                }
                try {
                    provider.addZones(screen, filter);
                }
                catch (RuntimeException exc) {
                    failed.add(provider);
                    ScreenZones.providers.failed(provider, exc);
                }
            }
        }
        finally {
            filter.out = null;
        }
    }

    /** A {@link ZoneSink} that drops non-positive-size zones before forwarding to the viewer's sink. */
    private static final class Filter implements ZoneSink
    {
        private @Nullable ZoneSink out;

        @Override
        public void add(int x, int y, int width, int height) {
            // Zones with zero or negative width or height are dropped. For example, add(0, 0, 0,
            // 16) never reaches the viewer.
            if (out != null && width > 0 && height > 0) {
                out.add(x, y, width, height);
            }
        }
    }
}
