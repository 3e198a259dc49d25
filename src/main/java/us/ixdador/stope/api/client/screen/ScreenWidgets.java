package us.ixdador.stope.api.client.screen;

import net.minecraft.class_339;

import org.jetbrains.annotations.ApiStatus;

/**
 * Handed to {@link ContainerScreenInitCallback} while the screen initialises; widgets added through
 * it are added to the screen.
 */
@ApiStatus.Experimental
public interface ScreenWidgets {
    /** Adds the widget to the screen and returns it. */
    <W extends class_339> W add(W widget);
}
