package us.ixdador.stope.impl.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.event.Event;

/** Copy-on-write listener list for one event. */
public final class Listeners<T> implements Event<T> {
    /** Event name, used when reporting a failing listener. */
    private final String event;
    /**
     * Volatile, so get() sees the latest array that add publishes. A published array is never
     * written again.
     */
    private volatile T[] array;
    /**
     * Identity-keyed, so listeners with their own equals are still told apart. Synchronized
     * because failed() takes no lock.
     */
    private final Set<Object> reported =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public Listeners(String event, T[] empty) {
        this.event = event;
        array = empty;
    }

    @Override
    public void register(T listener) {
        add(listener);
    }

    /** Publishes a grown copy, so readers of {@link #get} never see a half-built array. */
    public synchronized void add(T listener) {
        Objects.requireNonNull(listener, "listener");
        T[] grown = Arrays.copyOf(array, array.length + 1);
        // The copy is filled completely before the volatile store below makes it visible.
        grown[array.length] = listener;
        array = grown;
    }

    /**
     * This is the shared live array, so callers must not write into it.
     */
    public T[] get() {
        return array;
    }

    /**
     * Reports that {@code listener} threw. Only each listener's first failure is logged, so a
     * listener broken forever is named without every call spamming the log.
     */
    public void failed(T listener, RuntimeException e) {
        if (reported.add(listener)) {
            Stope.LOG.error(
                    "A {} listener ({}) threw; later throws from it are not logged",
                    event,
                    listener.getClass().getName(),
                    e);
        }
    }

    @Override
    public String toString() {
        return "Listeners[" + event + ", " + array.length + "]";
    }
}
