package us.ixdador.stope.api.worldgen;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1923;
import net.minecraft.class_5281;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.worldgen.StrongholdRings;

/**
 * Reports the chunks of the stronghold rings.
 */
@ApiStatus.Experimental
public final class Strongholds {

    private Strongholds() {
    }

    /** The chunks of the stronghold rings for {@code level}'s server level. */
    public static List<class_1923> ringChunks(class_5281 level) {
        // A null level fails with "level" before its server level is fetched.
        return StrongholdRings.of(Objects.requireNonNull(level, "level").method_8410());
    }
}
