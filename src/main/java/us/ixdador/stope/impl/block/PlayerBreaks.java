package us.ixdador.stope.impl.block;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

import us.ixdador.stope.api.block.PlayerBreakable;

/**
 * The player-aware side of a break: whether a {@link PlayerBreakable} block stays when a player
 * breaks it, and the reconstruction of where the player aimed.
 */
public final class PlayerBreaks {
    /* How far past the block's center the rebuilt aim ray reaches, so it passes through the block. */
    private static final double AIM_SLACK = 2.0D;

    private PlayerBreaks() {
    }

    /**
     * Whether the block at {@code pos} stays in the world instead of being removed when
     * {@code player} breaks it — the {@link PlayerBreakable} hook, consulted with the player's
     * reconstructed aim. <b>Calls the block.</b> {@link #keepsWearingTool} is the same answer
     * plus the tool wear.
     */
    public static boolean keeps(class_1937 level, class_2338 pos, class_1657 player) {
        // A block that is not PlayerBreakable is never kept. A PlayerBreakable block is kept only
        // when its hook answers false.
        class_2680 state = level.method_8320(pos);
        return state.method_26204() instanceof PlayerBreakable pb
                && !pb.removeOnPlayerBreak(level, state, player, aim(level, pos, state, player));
    }

    /**
     * {@link #keeps}, and when the block stays, wears the player's main-hand tool as a break would.
     *
     * @return whether the block stays in the world
     */
    public static boolean keepsWearingTool(class_1937 level, class_2338 pos, class_1657 player) {
        // The state is read before keeps runs, since keeps calls the block and the state may
        // differ afterwards.
        class_2680 before = level.method_8320(pos); // the tool wears against the state before the break
        // A block that is removed causes no tool wear here.
        if (!keeps(level, pos, player)) {
            return false;
        }
        if (!player.method_7337()) { // creative players wear nothing
            player.method_6047().method_7952(level, before, pos, player);
        }
        return true;
    }

    /**
     * The hit a player broke the block with, reconstructed from their eye position and look
     * direction, ray-cast against the block's shape.
     *
     * @return the hit on the shape when the ray strikes it, else a hit at the block's center
     *         on the side facing the player's eye
     */
    static class_3965 aim(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        class_243 eye = player.method_33571();
        class_243 center = class_243.method_24953(pos);
        // The ray starts at the eye and runs along the look direction, scaled by the eye-to-center
        // distance plus AIM_SLACK. E.g. an eye 4.5 from the center gives a factor of 6.5, which
        // reaches past the center.
        class_243 end = eye.method_1019(player.method_5828(1.0F).method_1021(eye.method_1022(center) + AIM_SLACK));
        class_265 shape = state.method_26172(level, pos, class_3726.method_16195(player));
        // Null when the ray misses the shape, e.g. when the player looks away or the shape is
        // empty.
        class_3965 hit = shape.method_1092(eye, end, pos);
        if (hit != null) {
            return hit;
        }

        // Falls back to the direction from the center toward the eye, so the hit is on the side
        // facing the player.
        class_2350 toward = class_2350.method_10142(eye.field_1352 - center.field_1352,
                eye.field_1351 - center.field_1351, eye.field_1350 - center.field_1350);
        return new class_3965(center, toward, pos, false);
    }
}
