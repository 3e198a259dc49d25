package us.ixdador.stope.api.client.screen;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ContainerScreenEvents;

/**
 * Fires when the mouse is pressed over an open container screen. The slot under the cursor is
 * supplied when there is one, and is {@code null} otherwise.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ContainerClickCallback {
    /**
     * The same event object as ContainerScreenEvents.CLICK, so listeners registered through either
     * name are the same listeners. The first listener to return true consumes the click.
     */
    Event<ContainerClickCallback> EVENT = ContainerScreenEvents.CLICK;

    /** @return {@code true} to consume the click */
    boolean onClick(class_465<?> screen, @Nullable class_1735 hoveredSlot, double mouseX, double mouseY, int button);
}
