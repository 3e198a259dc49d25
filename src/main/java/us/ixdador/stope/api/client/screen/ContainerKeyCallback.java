package us.ixdador.stope.api.client.screen;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ContainerScreenEvents;

/**
 * Fires when a key is pressed over an open container screen. The slot under the cursor is supplied
 * when there is one, and is {@code null} otherwise.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ContainerKeyCallback {
    /**
     * The same event object as ContainerScreenEvents.KEY. Listeners can call
     * ContainerScreens.isKeyRepeat to tell a held key's repeats from a fresh press.
     */
    Event<ContainerKeyCallback> EVENT = ContainerScreenEvents.KEY;

    /** @return {@code true} to consume the key press */
    boolean onKey(class_465<?> screen, @Nullable class_1735 hoveredSlot, int keyCode, int scanCode, int modifiers);
}
