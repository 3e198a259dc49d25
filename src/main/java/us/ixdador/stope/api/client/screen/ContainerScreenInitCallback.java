package us.ixdador.stope.api.client.screen;

import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ContainerScreenEvents;

/**
 * Fires after a container screen finishes initialising. Widgets passed to {@code widgets} are added
 * to the screen.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ContainerScreenInitCallback {
    /**
     * The same event object as ContainerScreenEvents.INIT.
     */
    Event<ContainerScreenInitCallback> EVENT = ContainerScreenEvents.INIT;

    /**
     * Widgets are added through widgets, which puts them on the screen.
     */
    void onInit(class_465<?> screen, ScreenWidgets widgets);
}
