package us.ixdador.stope.api.level;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.platform.Platform;

/**
 * Simple level reads.
 */
@ApiStatus.Experimental
public final class LevelReads {
    private LevelReads() {
    }

    /**
     * Returns whether mob griefing is enabled for the optional entity in the server level.
     *
     * @param level the server level
     * @param mob the mob, or {@code null} for a level-only check
     * @return whether mob griefing is allowed
     * @throws NullPointerException if {@code level} is {@code null}
     */
    public static boolean mobGriefing(class_3218 level, @Nullable class_1297 mob) {
        Objects.requireNonNull(level, "level");
        // Only level is required; mob may be null and is passed on as is.
        return Platform.mobGriefing(level, mob);
    }

    /**
     * Returns whether it is currently raining at the block position.
     *
     * @param level the level to query
     * @param pos the position to test
     * @return {@code true} when it is raining at the position
     * @throws NullPointerException if {@code level} or {@code pos} is {@code null}
     */
    public static boolean isRainingAt(class_1937 level, class_2338 pos) {
        // Both arguments are checked up front, so a null fails here with its parameter name rather
        // than inside method_8520.
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        return level.method_8520(pos);
    }
}
