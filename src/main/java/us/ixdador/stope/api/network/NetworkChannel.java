package us.ixdador.stope.api.network;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.network.Channel;

/** A versioned bag of packet types under one channel id. */
@ApiStatus.Experimental
public interface NetworkChannel {
    /** A new channel. */
    static NetworkChannel create(class_2960 id, int protocolVersion) {
        return Channel.create(id, protocolVersion);
    }

    /**
     * Every packet type made by serverbound or clientbound is named under this id.
     */
    class_2960 id();

    /**
     * The version a client's answer must match at login; a client that answers with another one
     * is disconnected.
     */
    int protocolVersion();

    <T> PacketType<T> serverbound(
            String name,
            BiConsumer<T, class_2540> encoder,
            Function<class_2540, T> decoder,
            ServerPacketHandler<T> handler);

    <T> PacketType<T> clientbound(
            String name,
            BiConsumer<T, class_2540> encoder,
            Function<class_2540, T> decoder);

    /** Whether {@code player} has the client side that can receive this packet type. */
    boolean canSend(class_3222 player, PacketType<?> type);

    /** Sends one clientbound packet to {@code player}. */
    <T> void sendToPlayer(class_3222 player, PacketType<T> type, T payload);
}
