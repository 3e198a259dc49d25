package us.ixdador.stope.api.network;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/** A registered packet: one id, one direction, one payload type. */
@ApiStatus.Experimental
public interface PacketType<T> {
    /**
     * One id per registered packet, named under its channel's id.
     */
    class_2960 id();

    /**
     * Tells which direction the type carries, either serverbound or clientbound.
     */
    boolean isServerbound();
}
