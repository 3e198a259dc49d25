package us.ixdador.stope.api.client.network;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.network.ClientPacketHandler;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.network.Packet;

/**
 * Client half of packet networking: receiving from the server and sending to it.
 */
@ApiStatus.Experimental
public final class ClientNetworking {
    private ClientNetworking() {}

    /** Registers {@code handler} to be called when the server sends {@code type}. */
    public static <T> void receive(PacketType<T> type, ClientPacketHandler<T> handler) {
        // Resolved as clientbound (false), the direction the server sends in, since the handler
        // runs on receipt.
        Packet<T> packet = packet(type, false);
        packet.setClientHandler(handler);
        ClientPlatform.registerClientReceiver(packet);
    }

    /** True when {@code type} can reach the server, so a send would not vanish. */
    public static boolean canSend(PacketType<?> type) {
        return ClientPlatform.canSendToServer(packet(type, true));
    }

    /** Sends {@code message} to the server as {@code type}; silently does nothing when it cannot. */
    public static <T> void send(PacketType<T> type, T message) {
        // A null message is refused even when the send would have been dropped.
        Objects.requireNonNull(message, "message");
        Packet<T> packet = packet(type, true);
        // Same check as canSend, so a type the server cannot receive is dropped quietly instead of
        // sent.
        if (ClientPlatform.canSendToServer(packet)) {
            ClientPlatform.sendToServer(packet, message);
        }
    }

    // Resolves the packet behind a type created by a NetworkChannel, in the given direction.
    private static <T> Packet<T> packet(PacketType<T> type, boolean serverbound) {
        Objects.requireNonNull(type, "type");
        // Only PacketType objects that are also Packet instances can be resolved. Any other
        // implementation is rejected.
        if (type instanceof Packet<?> concrete) {
            return concrete.channel().requirePacket(type, serverbound);
        }
        throw new IllegalArgumentException(type + " was not created by a NetworkChannel");
    }
}
