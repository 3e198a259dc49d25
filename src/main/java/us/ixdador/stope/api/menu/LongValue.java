package us.ixdador.stope.api.menu;

import org.jetbrains.annotations.ApiStatus;

/** A synced long: the server supplies it, the client reads it. */
@ApiStatus.Experimental
public interface LongValue {
    /**
     * On a client-built menu, reads the slot at this handle's index.
     */
    long get();
}
