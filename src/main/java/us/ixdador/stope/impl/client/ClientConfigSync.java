package us.ixdador.stope.impl.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_310;

import us.ixdador.stope.api.client.event.ClientDisconnectCallback;
import us.ixdador.stope.api.client.event.ClientJoinCallback;
import us.ixdador.stope.api.client.network.ClientNetworking;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.impl.config.ConfigSync;

/**
 * The client's half of a {@link ConfigSync}: where the server's text lands.
 * <p>
 * {@link #onDisconnect} is shared by every synced file, so the join and disconnect events are
 * registered only once.
 */
public final class ClientConfigSync {
    private ClientConfigSync() {
    }

    // what each synced file does when the connection ends or a new one begins
    private static final List<Runnable> onDisconnect = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean listening = new AtomicBoolean();

    /** Receives {@code packet}'s text into {@code file}, and resets the file on disconnect and join. */
    public static void receive(PacketType<String> packet, ConfigSync.SyncedFile file) {
        // Each call adds a reset, so receiving into the same file twice runs its reset twice.
        onDisconnect.add(file.disconnected());
        // getAndSet registers both events only once, even when two calls race.
        if (!listening.getAndSet(true)) {
            ClientDisconnectCallback.EVENT.register(() -> onDisconnect.forEach(Runnable::run));
            // The file is also reset on join, so values from an earlier session do not carry over.
            ClientJoinCallback.EVENT.register(() -> onDisconnect.forEach(Runnable::run));
        }
        ClientNetworking.receive(packet, text -> {
            // only while connected to a server
            if (class_310.method_1551().method_1562() != null) {
                file.received().accept(text);
            }
        });
    }
}
