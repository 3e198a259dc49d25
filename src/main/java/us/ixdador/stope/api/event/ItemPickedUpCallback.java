package us.ixdador.stope.api.event;

import net.minecraft.class_1542;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a player picks up an item entity.
@FunctionalInterface
@ApiStatus.Experimental
public interface ItemPickedUpCallback {
	Event<ItemPickedUpCallback> EVENT = CallbackEvents.itemPickedUpListeners;

	/**
	 * count is passed separately from the item entity.
	 */
	void onItemPickedUp(class_3222 player, class_1542 item, int count);
}
