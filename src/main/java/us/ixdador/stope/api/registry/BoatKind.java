package us.ixdador.stope.api.registry;

import org.jetbrains.annotations.ApiStatus;

/**
 * The two boats a {@link BoatWood} brings: a plain boat, and its chest twin.
 */
@ApiStatus.Experimental
public enum BoatKind {
    /**
     * The path is the suffix of item and entity-type paths and the texture folder. Changing it
     * changes those ids.
     */
    BOAT("boat"),
    CHEST_BOAT("chest_boat");

    private final String path;

    BoatKind(String path) {
        this.path = path;
    }

    /** The suffix of the item's path and the folder of the texture. */
    public String path() {
        return path;
    }
}
