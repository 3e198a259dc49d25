package us.ixdador.stope.impl.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

import us.ixdador.stope.api.event.ModEvent;

/**
 * The {@link ModEvent} implementation: an array-backed registry that rebuilds its invoker on every
 * registration with the function the factory provided.
 *
 * <p>The invoker is volatile, so a caller running the event always sees a complete, consistent
 * listener set without locking the event path; registration itself is synchronized.
 *
 * @param <T> the callback interface
 */
public final class DefinedEvent<T> implements ModEvent<T> {
    private final Function<T[], T> factory;
    private T[] listeners;
    private volatile T invoker;

    public DefinedEvent(Class<T> type, Function<T[], T> factory) {
        this.factory = Objects.requireNonNull(factory, "invoker");
        // The array is created from type, so its runtime component type really is T and the
        // unchecked cast holds. factory receives a genuine T[] even when there are no listeners.
        var empty = (T[]) Array.newInstance(Objects.requireNonNull(type, "type"), 0);
        this.listeners = empty;
        // An invoker is built for the empty set as well, so invoker() has a value before any
        // registration.
        this.invoker = build(empty);
    }

    @Override
    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "listener");
        // Each registration makes a new array rather than writing into the old one. An array
        // already handed to factory is never changed afterwards.
        var grown = Arrays.copyOf(listeners, listeners.length + 1);
        grown[listeners.length] = listener;
        listeners = grown;
        this.invoker = build(grown);
    }

    @Override
    public T invoker() {
        return invoker;
    }

    // A null invoker is rejected here rather than as the NPE a caller
    // would otherwise eventually hit.
    private T build(T[] array) {
        return Objects.requireNonNull(factory.apply(array), "the invoker function returned null");
    }
}
