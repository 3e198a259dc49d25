package us.ixdador.stope.api.client.event;

import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;

/**
 * Fires when an empty held slot receives a stack.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ItemGainedCallback {
	/**
	 * Same event object as HeldItemEvents.gainedListeners; unlike the other held-item events, this
	 * one takes a slot number rather than a hand.
	 */
	Event<ItemGainedCallback> EVENT =
			HeldItemEvents.gainedListeners;
	void onGained(int slot, class_1799 stack);
}
