// Stand-in for Fabric API's EntityModelLayerRegistry: the model data provider given for each model layer is
// kept and served back.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

import org.jetbrains.annotations.Nullable;

public final class EntityModelLayerRegistry {
    private EntityModelLayerRegistry() {}

    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new ConcurrentHashMap<>();

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) {
        PROVIDERS.put(layer, provider);
    }

    @Nullable
    public static TexturedModelDataProvider get(class_5601 layer) {
        return PROVIDERS.get(layer);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
