package us.ixdador.stope.api.event;

import net.minecraft.class_1308;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired before a mob spawns naturally. Return `false` to stop the mob from spawning.
@FunctionalInterface
@ApiStatus.Experimental
public interface NaturalSpawnCallback {
	Event<NaturalSpawnCallback> EVENT = CallbackEvents.naturalSpawnListeners;

	/**
	 * The mob already exists as an object when asked. Returning false from any call stops its
	 * spawn.
	 */
	boolean allowSpawn(class_3218 level, class_1308 mob);
}
