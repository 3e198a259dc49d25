/*
 * Declares the listener type for player footsteps; implementations registered on EVENT receive the
 * player, its level, the stepped-on pos and the state in onFootfall.
 */
package us.ixdador.stope.api.event;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a player steps on a block.
@FunctionalInterface
@ApiStatus.Experimental
public interface PlayerFootfallCallback {
	/**
	 * Same object as CallbackEvents.playerFootfallListeners.
	 */
	Event<PlayerFootfallCallback> EVENT = CallbackEvents.playerFootfallListeners;

	void onFootfall(class_3222 player, class_3218 level, class_2338 pos, class_2680 state);
}
