package us.ixdador.stope.api.event;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Lets listeners adjust the world spawn position of a level; returns the position to use.
@FunctionalInterface
@ApiStatus.Experimental
public interface WorldSpawnCallback {
	Event<WorldSpawnCallback> EVENT = CallbackEvents.worldSpawnListeners;

	/**
	 * A position must be returned. Returning pos unchanged keeps the level's spawn.
	 */
	class_2338 adjustSpawn(class_3218 level, class_2338 pos);
}
