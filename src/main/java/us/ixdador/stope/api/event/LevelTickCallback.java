package us.ixdador.stope.api.event;

import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired at the end of each server level tick.
@FunctionalInterface
@ApiStatus.Experimental
public interface LevelTickCallback {
	Event<LevelTickCallback> EVENT = CallbackEvents.levelTickListeners;

	/**
	 * Called once per level per tick, after that tick's work.
	 */
	void onLevelTickEnd(class_3218 level);
}
