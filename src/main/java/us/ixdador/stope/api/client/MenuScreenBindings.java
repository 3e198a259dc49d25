package us.ixdador.stope.api.client;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_3936;
import net.minecraft.class_437;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.ClientPlatform;

/**
 * Binds a screen to a menu type a mod registered.
 */
@ApiStatus.Experimental
public final class MenuScreenBindings {

    private MenuScreenBindings() {}

    /**
     * Binds {@code factory} to {@code type}.
     *
     * @throws NullPointerException if any argument is null
     */
    public static <M extends class_1703, S extends class_437 & class_3936<M>> void bind(
            Supplier<? extends class_3917<? extends M>> type, ScreenFactory<M, S> factory) {
        // Checked here so a null fails at the caller rather than inside ClientPlatform.
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(factory, "factory");
        // The supplier is handed on as is; this method never calls get() on it.
        ClientPlatform.bindMenuScreen(type, factory);
    }

    /**
     * Creates the screen for a menu, the player's inventory and a title.
     */
    @FunctionalInterface
    public interface ScreenFactory<M extends class_1703, S extends class_437 & class_3936<M>> {
        S create(M menu, class_1661 inventory, class_2561 title);
    }
}
