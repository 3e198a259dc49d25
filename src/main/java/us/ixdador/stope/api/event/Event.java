package us.ixdador.stope.api.event;

import java.util.function.Function;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.DefinedEvent;

/// A registration point for listeners of the callback type `T`.
@ApiStatus.Experimental
public interface Event<T> {
	/**
	 * Listeners registered here are passed to the invoker function given to create.
	 */
	void register(T listener);

	/// Creates an event for [type] whose invoker is built from the registered listeners by [invoker].
	static <T> ModEvent<T> create(Class<T> type, Function<T[], T> invoker) {
		// The Class lets listener arrays of T be created at runtime, since Java cannot create a
		// generic array from T alone. Returning ModEvent keeps invoker() reachable for the
		// creator.
		return new DefinedEvent<>(type, invoker);
	}
}
