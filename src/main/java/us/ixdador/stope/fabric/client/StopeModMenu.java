/*
 * Gives ModMenu a live map view of the config screen factories held in ModMenuScreens.
 */
package us.ixdador.stope.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * ModMenu's entrypoint; exposes the factories registered in {@link ModMenuScreens}.
 */
public final class StopeModMenu implements ModMenuApi {

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return new AbstractMap<>() {
            @Override
            public Set<Entry<String, ConfigScreenFactory<?>>> entrySet() {
                // The entry set is rebuilt from FACTORIES on every call, so factories registered
                // later still show up; each factory is adapted to ConfigScreenFactory through
                // factory::create.
                Set<Entry<String, ConfigScreenFactory<?>>> entries = new HashSet<>();
                ModMenuScreens.FACTORIES.forEach((modid, factory) -> {
                    ConfigScreenFactory<?> screen = factory::create;
                    entries.add(Map.entry(modid, screen));
                });
                return entries;
            }
        };
    }
}
