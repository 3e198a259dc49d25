package us.ixdador.stope.api.block;

import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;

/**
 * A block entity that sends data of its own choosing to the client. The server writes it with
 * {@link #writeClientData} and the client reads it with {@link #readClientData}; call
 * {@link BlockEntitySync#changed} after changing it.
 */
@ApiStatus.Experimental
public interface SyncedBlockEntity {

    /** Writes the data to send to the client into {@code data}. */
    void writeClientData(class_2487 data);

    /** Reads the data {@link #writeClientData} wrote, on the client. */
    void readClientData(class_2487 data);

    /** {@link #readClientData} has run. For work that wants to follow the fields read. */
    default void onClientData() {}
}
