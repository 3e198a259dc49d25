package us.ixdador.stope.api.event;

import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a player joins the server.
@FunctionalInterface
@ApiStatus.Experimental
public interface PlayerJoinedCallback {
	Event<PlayerJoinedCallback> EVENT = CallbackEvents.playerJoinedListeners;

	/**
	 * Receives only the joining player. The server and level are reached through it.
	 */
	void onPlayerJoined(class_3222 player);
}
