package us.ixdador.stope.api.client.event;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientConnectionEvents;

/**
 * Fires when the client enters a session. Counterpart of
 * {@link ClientDisconnectCallback}.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ClientJoinCallback {
	/**
	 * Same event object as ClientConnectionEvents.joinedListeners; listeners added through either
	 * name form one set.
	 */
	Event<ClientJoinCallback> EVENT =
			ClientConnectionEvents.joinedListeners;

	void onJoin();
}
