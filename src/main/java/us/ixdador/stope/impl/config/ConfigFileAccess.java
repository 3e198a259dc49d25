package us.ixdador.stope.impl.config;

import java.util.function.Function;
import java.util.function.Predicate;

import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigValues;

/**
 * Lets code reach the values of a {@link ConfigFile} and whether it syncs to
 * clients, through functions the config engine installs.
 */
public final class ConfigFileAccess {
    private ConfigFileAccess() {}

    /**
     * Volatile, so functions installed on one thread are seen by readers on another.
     */
    private static volatile Function<ConfigFile<?>, ConfigValues> viewed;
    private static volatile Predicate<ConfigFile<?>> synced;

    /** Installed by the config engine: where each file's current values come from, and which files sync to clients. */
    public static void install(Function<ConfigFile<?>, ConfigValues> viewedValues,
                               Predicate<ConfigFile<?>> syncs) {
        viewed = viewedValues;
        synced = syncs;
    }

    public static ConfigValues values(ConfigFile<?> file) {
        // install must run before this method and syncsToClients are called.
        return viewed.apply(file);
    }

    /** Whether the file's values are sent to clients. */
    public static boolean syncsToClients(ConfigFile<?> file) {
        return synced.test(file);
    }
}
