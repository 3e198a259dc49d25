package us.ixdador.stope.api.level;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

/**
 * Redstone signal reads and neighbor updates.
 */
@ApiStatus.Experimental
public final class RedstoneSignals {
    private RedstoneSignals() {
    }

    /**
     * Returns the signal supplied to a position from one direction.
     *
     * @param level the level to query
     * @param pos the position being read
     * @param direction the neighboring direction being read
     * @return signal strength
     * @throws NullPointerException if {@code level}, {@code pos}, or {@code direction} is {@code null}
     */
    public static int signal(class_1937 level, class_2338 pos, class_2350 direction) {
        // All three are checked first, so a null is reported by parameter name instead of failing
        // inside method_49808.
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(direction, "direction");
        return level.method_49808(pos, direction);
    }

    /**
     * Notifies neighboring blocks that a position changed.
     *
     * @param level the server level to update
     * @param pos changed position
     * @param block block whose neighbor update flow should be triggered
     * @throws NullPointerException if {@code level}, {@code pos}, or {@code block} is {@code null}
     */
    public static void updateNeighbors(class_3218 level, class_2338 pos, class_2248 block) {
        // Only a class_3218 level is accepted here, unlike signal, which takes any class_1937.
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(block, "block");
        level.method_8452(pos, block);
    }
}
