package us.ixdador.stope.api.network;

import org.jetbrains.annotations.ApiStatus;

/** Handles a packet received on the client. */
@FunctionalInterface
@ApiStatus.Experimental
public interface ClientPacketHandler<T> {
    /**
     * T is the payload type of the PacketType this handler serves.
     */
    void handle(T payload);
}
