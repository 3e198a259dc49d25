package us.ixdador.stope.api.network;

import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

/** Handles a packet received on the server from {@code player}. */
@FunctionalInterface
@ApiStatus.Experimental
public interface ServerPacketHandler<T> {
    /**
     * player is the sender of this payload.
     */
    void handle(T payload, class_3222 player);
}
