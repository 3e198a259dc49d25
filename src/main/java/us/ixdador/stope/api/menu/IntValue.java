package us.ixdador.stope.api.menu;

import org.jetbrains.annotations.ApiStatus;

/** A synced int: the server supplies it, the client reads it. */
@ApiStatus.Experimental
public interface IntValue {
    /**
     * From addInt the slot holds a widened int, so the cast returns it unchanged.
     */
    int get();
}
