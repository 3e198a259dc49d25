/*
 * Runs the join and disconnect callbacks; a listener that throws a RuntimeException is reported
 * through its own Listeners set, and the rest still run.
 */
package us.ixdador.stope.impl.client;

import net.minecraft.class_310;

import us.ixdador.stope.api.client.event.ClientDisconnectCallback;
import us.ixdador.stope.api.client.event.ClientJoinCallback;
import us.ixdador.stope.impl.event.Listeners;

/**
 * Fires {@link ClientJoinCallback} and {@link ClientDisconnectCallback}.
 */
public final class ClientConnectionEvents {
    private ClientConnectionEvents() {
    }

    public static final Listeners<ClientJoinCallback> joinedListeners = new Listeners<>("ClientJoinCallback",
            new ClientJoinCallback[0]);

    public static final Listeners<ClientDisconnectCallback> disconnectedListeners = new Listeners<>(
            "ClientDisconnectCallback", new ClientDisconnectCallback[0]);

    public static void joined() {
        for (ClientJoinCallback l : joinedListeners.get()) {
            try {
                l.onJoin();
            } catch (RuntimeException e) {
                joinedListeners.failed(l, e);
            }
        }
    }

    public static void disconnected() {
        // bring the block-entity bookkeeping up to the current level before the listeners run
        ClientBlockEntityEvents.levelIs(class_310.method_1551().field_1687);
        // When the client level is already null, levelIs treats every joined block entity as
        // belonging to another level, so their removal events fire before these disconnect
        // listeners.
        for (ClientDisconnectCallback l : disconnectedListeners.get()) {
            try {
                l.onDisconnect();
            } catch (RuntimeException e) {
                disconnectedListeners.failed(l, e);
            }
        }
    }
}
