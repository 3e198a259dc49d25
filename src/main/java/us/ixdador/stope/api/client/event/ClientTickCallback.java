/*
 * Declares the per-tick listener. EVENT is the very object held in ClientTicks.tickCallbacks, so
 * handlers added through either reference share one event.
 */
package us.ixdador.stope.api.client.event;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientTicks;

/**
 * Fires once per client tick.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ClientTickCallback {
	Event<ClientTickCallback> EVENT =
			ClientTicks.tickCallbacks;
	void onClientTick();
}
