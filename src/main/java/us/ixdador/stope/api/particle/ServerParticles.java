package us.ixdador.stope.api.particle;

import java.util.Objects;

import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

/** The server-side particle emitter. */
@ApiStatus.Experimental
public final class ServerParticles {
    private ServerParticles() {}

    /**
     * Sends {@code count} instances of {@code particle} at {@code pos}, with no spread and no
     * speed.
     *
     * @return what the level's particle send returns
     */
    public static int send(class_3218 level, class_2394 particle, class_243 pos, int count) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(particle, "particle");
        Objects.requireNonNull(pos, "pos");
        // A zero or negative count is rejected instead of sending nothing.
        if (count < 1) {
            throw new IllegalArgumentException("count must be 1 or more, was " + count);
        }
        // The four trailing zeros give the spread on each axis and the speed, matching the
        // documented no spread and no speed.
        return level.method_14199(particle, pos.field_1352, pos.field_1351, pos.field_1350, count, 0, 0, 0, 0);
    }
}
