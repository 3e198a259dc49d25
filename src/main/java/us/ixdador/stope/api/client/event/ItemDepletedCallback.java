/*
 * Declares the listener for a held stack that is used up. EVENT aliases
 * HeldItemEvents.depletedListeners, the holder that the other held-item callbacks also take their
 * events from.
 */
package us.ixdador.stope.api.client.event;

import net.minecraft.class_1268;
import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;

/**
 * Fires when a held stack is used up.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ItemDepletedCallback {
	Event<ItemDepletedCallback> EVENT =
			HeldItemEvents.depletedListeners;
	void onDepleted(class_1268 hand, int slot, class_1799 oldStack);
}
