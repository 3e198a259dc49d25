package us.ixdador.stope.api.client.event;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientConnectionEvents;

/**
 * Fires when the client leaves a session. Counterpart of
 * {@link ClientJoinCallback}.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ClientDisconnectCallback {
	/**
	 * Same event object as ClientConnectionEvents.disconnectedListeners; listeners added through
	 * either name form one set.
	 */
	Event<ClientDisconnectCallback> EVENT =
			ClientConnectionEvents.disconnectedListeners;

	void onDisconnect();
}
