package us.ixdador.stope.api.inventory;

import org.jetbrains.annotations.ApiStatus;

/**
 * The kinds of slot in an open menu.
 */
@ApiStatus.Experimental
public enum SlotRegion {
    /**
     * regionOf gives one of these for every slot index; OTHER takes whatever fits none of the
     * rest.
     */
    PLAYER_MAIN,
    HOTBAR,
    ARMOR,
    OFFHAND,
    CRAFTING,
    RESULT,
    CONTAINER,
    /** Any slot that does not belong to the others. */
    OTHER
}
