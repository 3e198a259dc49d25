package us.ixdador.stope.api.event;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Lets listeners adjust a player's spawn position; returns the position to use.
@FunctionalInterface
@ApiStatus.Experimental
public interface PlayerSpawnCallback {
	Event<PlayerSpawnCallback> EVENT = CallbackEvents.playerSpawnListeners;

	/**
	 * A position must be returned. Returning pos unchanged keeps the spawn as it was.
	 */
	class_2338 adjustSpawn(class_3222 player, class_3218 level, class_2338 pos);
}
