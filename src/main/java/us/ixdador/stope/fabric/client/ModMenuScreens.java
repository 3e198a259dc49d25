package us.ixdador.stope.fabric.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.ixdador.stope.api.client.config.ConfigScreens;

/**
 * Config screen factories registered per mod id, handed to ModMenu by {@link StopeModMenu}.
 */
public final class ModMenuScreens {

    private ModMenuScreens() {}

    /**
     * A later register call for the same modid replaces the earlier factory. StopeModMenu reads
     * this map each time its entries are listed.
     */
    static final Map<String, ConfigScreens.Factory> FACTORIES = new ConcurrentHashMap<>();

    public static void register(String modid, ConfigScreens.Factory factory) {
        FACTORIES.put(modid, factory);
    }
}
