package us.ixdador.stope.impl.registry;

import net.minecraft.class_2960;

/**
 * Thrown when a registry entry is read but is not registered.
 */
public final class MissingEntryException extends IllegalStateException {
    /**
     * Exceptions are Serializable; this pins the serialized form's version.
     */
    private static final long serialVersionUID = 1L;

    private final class_2960 id;

    public MissingEntryException(class_2960 id) {
        // TabContents logs this message as the reason a tab's contents are left out.
        super(id + " is not registered: read before registration, or the server's registries lack it");
        this.id = id;
    }

    public class_2960 id() {
        return this.id;
    }
}
