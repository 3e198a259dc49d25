/*
 * Declares the listener type for steps taken by a ridden mount; listeners registered on EVENT are
 * given both the rider and the mount, then the level, pos and state.
 */
package us.ixdador.stope.api.event;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when the mount a player rides steps on a block.
@FunctionalInterface
@ApiStatus.Experimental
public interface PlayerMountFootfallCallback {
	/**
	 * Same object as CallbackEvents.playerMountFootfallListeners.
	 */
	Event<PlayerMountFootfallCallback> EVENT = CallbackEvents.playerMountFootfallListeners;

	void onMountFootfall(class_3222 player, class_1309 mount, class_3218 level, class_2338 pos, class_2680 state);
}
