package us.ixdador.stope.api.client.config;

import net.minecraft.class_437;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.client.ConfigScreenHook;

/**
 * Registry of config screen factories, by mod id.
 */
@ApiStatus.Experimental
public final class ConfigScreens {

    private ConfigScreens() {}

    /**
     * Registers {@code factory} as the config screen for {@code modId}.
     */
    public static void register(String modId, Factory factory) {
        ConfigScreenHook.register(modId, factory);
    }

    /**
     * Constructs a config screen around the parent screen to return to.
     */
    @FunctionalInterface
    public interface Factory {
        /**
         * parent may be null, so a factory must also build a screen with no screen to return to.
         */
        class_437 create(@Nullable class_437 parent);
    }
}
