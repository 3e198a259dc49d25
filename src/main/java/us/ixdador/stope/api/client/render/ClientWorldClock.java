package us.ixdador.stope.api.client.render;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.ApiStatus;

/**
 * The client level's clock.
 */
@ApiStatus.Experimental
public final class ClientWorldClock {
    private ClientWorldClock() {
    }

    /**
     * The client level's day time, or zero when there is no level.
     */
    public static long dayTime() {
        class_638 level = class_310.method_1551().field_1687;
        // Zero before a level is loaded, so callers need no null check.
        return level == null ? 0L : level.method_8532();
    }
}
