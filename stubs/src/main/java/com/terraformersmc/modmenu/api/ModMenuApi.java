// Stand-in for ModMenu's ModMenuApi: the entrypoint through which a mod hands ModMenu config screen
// factories, by mod id; one that overrides nothing provides none.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
