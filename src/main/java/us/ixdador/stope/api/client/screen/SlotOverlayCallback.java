package us.ixdador.stope.api.client.screen;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ContainerScreenEvents;

/**
 * Fires after a container screen has drawn one of its slots, so a listener can draw over it.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface SlotOverlayCallback {
    /**
     * The same event object as ContainerScreenEvents.SLOT_OVERLAY.
     */
    Event<SlotOverlayCallback> EVENT = ContainerScreenEvents.SLOT_OVERLAY;

    /**
     * Called after the slot is drawn, so anything drawn here lands on top of it.
     */
    void onSlotDrawn(class_465<?> screen, class_332 graphics, class_1735 slot);
}
