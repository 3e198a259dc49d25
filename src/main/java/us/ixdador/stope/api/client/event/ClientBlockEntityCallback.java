package us.ixdador.stope.api.client.event;

import net.minecraft.class_2586;
import net.minecraft.class_638;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientBlockEntityEvents;

/**
 * Fires when a block entity enters, or is forgotten by, a client world.
 */
@ApiStatus.Experimental
public interface ClientBlockEntityCallback {
	/**
	 * Not a functional interface: listeners must implement both onAdded and onRemoved, so a lambda
	 * cannot be registered.
	 */
	Event<ClientBlockEntityCallback> EVENT =
			ClientBlockEntityEvents.listeners;

	void onAdded(class_638 level, class_2586 entity);

	void onRemoved(class_638 level, class_2586 entity);
}
