package us.ixdador.stope.api.event;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired after the server's data packs have been reloaded.
@FunctionalInterface
@ApiStatus.Experimental
public interface DataPacksReloadedCallback {
	Event<DataPacksReloadedCallback> EVENT = CallbackEvents.dataPacksReloadedListeners;

	/**
	 * Called once per reload with the whole server, not once per level.
	 */
	void onDataPacksReloaded(MinecraftServer server);
}
