package us.ixdador.stope.api.event;

import net.minecraft.class_1542;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when an item entity expires and is removed from the level.
@FunctionalInterface
@ApiStatus.Experimental
public interface ItemExpiredCallback {
	Event<ItemExpiredCallback> EVENT = CallbackEvents.itemExpiredListeners;

	/**
	 * The item entity and the level it was in are passed together.
	 */
	void onItemExpired(class_1542 item, class_3218 level);
}
