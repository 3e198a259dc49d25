package us.ixdador.stope.api.block;

import java.util.Objects;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

import org.jetbrains.annotations.ApiStatus;

/**
 * Scheduling water to flow, and reading the fluid of a waterloggable state.
 */
@ApiStatus.Experimental
public final class Waterlogging {

    private Waterlogging() {}

    /** Schedules a water tick at {@code pos}, with water's own tick delay. */
    public static void scheduleWaterTick(class_1936 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        // The delay comes from water's tick rate for this level, so it follows whatever water
        // itself uses there.
        level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
    }

    /**
     * Still water when {@code state} has the waterlogged property and it is set, and the empty
     * fluid otherwise.
     */
    public static class_3610 fluidState(class_2680 state) {
        Objects.requireNonNull(state, "state");
        // The property is checked for first, because reading a property a state lacks throws.
        return state.method_28498(class_2741.field_12508)
                && state.method_11654(class_2741.field_12508)
                ? class_3612.field_15910.method_15729(false)
                : class_3612.field_15906.method_15785();
    }
}
