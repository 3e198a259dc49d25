/*
 * Declares the listener type for the beginning of server startup; listeners registered on EVENT
 * receive the server in onServerStarting.
 */
package us.ixdador.stope.api.event;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when the server begins starting, before [ServerStartedCallback].
@FunctionalInterface
@ApiStatus.Experimental
public interface ServerStartingCallback {
	/**
	 * Same object as CallbackEvents.serverStartingListeners.
	 */
	Event<ServerStartingCallback> EVENT = CallbackEvents.serverStartingListeners;

	void onServerStarting(MinecraftServer server);
}
