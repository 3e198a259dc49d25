package us.ixdador.stope.api.advancement;

import java.util.Objects;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.advancement.StopeTriggers;

/**
 * Registers custom advancement triggers.
 */
@ApiStatus.Experimental
public final class AdvancementTriggers {

    private AdvancementTriggers() {}

    /**
     * Registers a trigger under {@code id} and returns it. Register each once and share the
     * result.
     */
    public static AdvancementTrigger register(class_2960 id) {
        // A null ID fails here, with the argument named, before it reaches StopeTriggers.
        return StopeTriggers.register(Objects.requireNonNull(id, "id"));
    }
}
