package us.ixdador.stope.api.event;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.BlockEvents;

/// Fired when a block in a level changes from [oldState] to [newState].
@FunctionalInterface
@ApiStatus.Experimental
public interface BlockChangedCallback {
	/**
	 * This event is held in BlockEvents, not CallbackEvents.
	 */
	Event<BlockChangedCallback> EVENT = BlockEvents.blockChangedListeners;

	/**
	 * Both states are passed, so listeners can compare old and new.
	 */
	void onBlockChanged(class_3218 level, class_2338 pos, class_2680 oldState, class_2680 newState);
}
