/*
 * Passes each loader query straight to Platform; the three queries that take a mod id first reject
 * null with a NullPointerException naming "modId".
 */
package us.ixdador.stope.api.platform;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/** Read-only queries about the running mod loader. */
@ApiStatus.Experimental
public final class PlatformInfo {
    /**
     * The private constructor leaves only the static queries usable.
     */
    private PlatformInfo() {}

    public static boolean isModLoaded(String modId) {
        Objects.requireNonNull(modId, "modId");
        return Platform.isModLoaded(modId);
    }

    /**
     * Returns Platform's Optional as is, with no default added for a missing mod.
     */
    public static Optional<String> modVersion(String modId) {
        Objects.requireNonNull(modId, "modId");
        return Platform.modVersion(modId);
    }

    public static Optional<String> modName(String modId) {
        Objects.requireNonNull(modId, "modId");
        return Platform.modName(modId);
    }

    /** The name of the running loader. */
    public static String loaderName() {
        return Platform.loaderName();
    }

    public static boolean isDevelopment() {
        return Platform.isDevelopment();
    }
}
