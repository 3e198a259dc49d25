/*
 * Declares the listener type for a finished server start; listeners registered on EVENT receive
 * the server in onServerStarted.
 */
package us.ixdador.stope.api.event;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired once the server has finished starting.
@FunctionalInterface
@ApiStatus.Experimental
public interface ServerStartedCallback {
	/**
	 * Same object as CallbackEvents.serverStartedListeners.
	 */
	Event<ServerStartedCallback> EVENT = CallbackEvents.serverStartedListeners;

	void onServerStarted(MinecraftServer server);
}
