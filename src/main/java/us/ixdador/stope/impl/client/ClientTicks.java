package us.ixdador.stope.impl.client;

import us.ixdador.stope.api.client.event.ClientTickCallback;
import us.ixdador.stope.impl.event.Listeners;

/** The two client per-tick edges. */
public final class ClientTicks {
    private ClientTicks() {
    }

    /** The start-of-tick listeners. */
    public static final Listeners<Runnable> startListeners =
            new Listeners<>("Stope client tick start", new Runnable[0]);

    /** The end-of-tick listeners. */
    public static final Listeners<Runnable> listeners =
            new Listeners<>("Stope client tick", new Runnable[0]);

    /** The {@link ClientTickCallback} listeners, run after the end-of-tick ones. */
    public static final Listeners<ClientTickCallback> tickCallbacks =
            new Listeners<>("ClientTickCallback", new ClientTickCallback[0]);

    /** Open a tick: the beat before any game logic runs. */
    public static void start() {
        // Start-of-tick listeners run on their own, before anything in tick().
        run(startListeners);
    }

    /** Close a tick: the plain listeners, then the callbacks. */
    public static void tick() {
        // Plain end-of-tick listeners always run before any ClientTickCallback.
        run(listeners);

        // Looped here because ClientTickCallback is not a Runnable and run() cannot take it.
        for (var l : tickCallbacks.get()) {
            try {
                l.onClientTick();
            } catch (RuntimeException e) {
                // A failure is reported and the later callbacks still run.
                tickCallbacks.failed(l, e);
            }
        }
    }

    private static void run(Listeners<Runnable> list) {
        for (var l : list.get()) {
            try {
                l.run();
            } catch (RuntimeException e) {
                list.failed(l, e);
            }
        }
    }
}
