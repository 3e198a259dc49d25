// Stand-in for Fabric API's ModelLoadingRegistry: the extra model providers are kept in order and served back;
// the stand-in host loads no models, so nothing asks them here.
package net.fabricmc.fabric.api.client.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ModelLoadingRegistry {
    ModelLoadingRegistry INSTANCE = new Kept();

    void registerModelProvider(ExtraModelProvider provider);

    List<ExtraModelProvider> getModelProviders();

    final class Kept implements ModelLoadingRegistry {
        private final List<ExtraModelProvider> providers = new CopyOnWriteArrayList<>();

        private Kept() {}

        @Override
        public void registerModelProvider(ExtraModelProvider provider) {
            providers.add(provider);
        }

        @Override
        public List<ExtraModelProvider> getModelProviders() {
            return List.copyOf(providers);
        }
    }
}
