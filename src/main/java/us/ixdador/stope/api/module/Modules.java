package us.ixdador.stope.api.module;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.impl.module.ModuleRegistry;

/**
 * Hide-based feature modules. A module is a boolean option in a {@link ConfigFile}; while it's
 * off, the item population it {@link Module#hides hides} is hidden. The {@link #CONDITION
 * resource condition} turns that same toggle into a loading condition.
 */
@ApiStatus.Experimental
public final class Modules {
    /** Resource-condition id that checks a module's toggle. */
    public static final String CONDITION = "stope:module";

    private Modules() {}

    /** Registers a module. */
    public static Module register(String modId, String name, ConfigFile<?> config, ConfigKey<Boolean> enabled) {
        // A null argument throws here, before ModuleRegistry.register is called.
        return ModuleRegistry.register(
                Objects.requireNonNull(modId, "modId"),
                Objects.requireNonNull(name, "name"),
                Objects.requireNonNull(config, "file"),
                Objects.requireNonNull(enabled, "key"));
    }

    /** Whether the module {@code <modId>.<name>} is enabled. */
    public static boolean isEnabled(String modId, String name) {
        // Looks the module up by the same modId and name it was registered with, then reads its
        // toggle.
        return ModuleRegistry.get(
                        Objects.requireNonNull(modId, "modId"),
                        Objects.requireNonNull(name, "name"))
                .isEnabled();
    }
}
