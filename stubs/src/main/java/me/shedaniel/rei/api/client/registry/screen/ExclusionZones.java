// Stand-in for REI's ExclusionZones. Recorder keeps each provider with its screen class, and asks the
// matching ones for a screen's zones as REI would.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.math.Rectangle;

public interface ExclusionZones {
    <T> void register(Class<? extends T> screenClass, ExclusionZonesProvider<? extends T> provider);

    class Recorder implements ExclusionZones {
        public final List<Map.Entry<Class<?>, ExclusionZonesProvider<?>>> providers = new ArrayList<>();

        @Override
        public <T> void register(Class<? extends T> screenClass, ExclusionZonesProvider<? extends T> provider) {
            providers.add(Map.entry(screenClass, provider));
        }

        /** The zones of every provider registered for the screen's class or a supertype of it. */
        @SuppressWarnings("unchecked")
        public List<Rectangle> zones(Object screen) {
            List<Rectangle> zones = new ArrayList<>();
            for (Map.Entry<Class<?>, ExclusionZonesProvider<?>> provider : providers) {
                if (provider.getKey().isInstance(screen)) {
                    zones.addAll(((ExclusionZonesProvider<Object>) provider.getValue()).provide(screen));
                }
            }
            return zones;
        }
    }
}
