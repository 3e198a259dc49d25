package us.ixdador.stope.impl.client;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import us.ixdador.stope.api.client.config.ConfigScreens;
import us.ixdador.stope.impl.platform.Platform;

/**
 * The pieces of the factory registry that are loader-neutral: validating a
 * registration and handing out a registered factory. Putting the factory
 * into the loader's own registry is {@link ClientPlatform#registerConfigScreen}.
 */
public final class ConfigScreenHook {
    private ConfigScreenHook() {
    }

    /**
     * A concurrent map, so factory() can be asked from any thread.
     */
    private static final Map<String, ConfigScreens.Factory> registered = new ConcurrentHashMap<>();

    public static void register(String modId, ConfigScreens.Factory factory) {
        Objects.requireNonNull(modId, "modId");
        Objects.requireNonNull(factory, "factory");
        // All checks come before anything is recorded, so a rejected call leaves no trace.
        if (!Platform.isModLoaded(modId))
            throw new IllegalArgumentException("No mod '" + modId + "' is loaded");
        // putIfAbsent is atomic. A second registration for the same mod throws and keeps the first
        // factory.
        if (registered.putIfAbsent(modId, factory) != null)
            throw new IllegalStateException(modId + " already has a config screen");

        // The loader's registry is only reached once this registry has accepted the factory.
        ClientPlatform.registerConfigScreen(modId, factory);
    }

    /** The factory registered for {@code modId} through this API, if any. */
    public static Optional<ConfigScreens.Factory> factory(String modId) {
        return Optional.ofNullable(registered.get(modId));
    }
}
