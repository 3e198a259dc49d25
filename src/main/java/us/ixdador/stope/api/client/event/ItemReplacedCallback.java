/*
 * Declares the listener for one held stack being swapped for another. Handlers get the hand, the
 * slot, and both the outgoing and incoming stacks, and register on EVENT, an alias of
 * HeldItemEvents.replacedListeners.
 */
package us.ixdador.stope.api.client.event;

import net.minecraft.class_1268;
import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;

/**
 * Fires when a held stack is replaced by another stack.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ItemReplacedCallback {
	Event<ItemReplacedCallback> EVENT =
			HeldItemEvents.replacedListeners;
	void onReplaced(class_1268 hand, int slot,
					class_1799 oldStack, class_1799 newStack);
}
