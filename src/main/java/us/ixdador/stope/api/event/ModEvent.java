package us.ixdador.stope.api.event;

import org.jetbrains.annotations.ApiStatus;

/// An [Event] that also exposes its invoker, produced by [Event#create].
@ApiStatus.Experimental
public interface ModEvent<T> extends Event<T> {
	/**
	 * Returns the invoker built from the registered listeners by the function given to
	 * Event#create.
	 */
	T invoker();
}
