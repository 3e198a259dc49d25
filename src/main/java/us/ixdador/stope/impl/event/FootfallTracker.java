package us.ixdador.stope.impl.event;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Tracks ground contact across ticks so that {@link FootfallDetector} sees each landing once.
 * Passengers, fall-flying players and spectators are skipped here.
 */
public final class FootfallTracker {
    /**
     * NO_POS and -1 mean nothing has been recorded yet. wasOnGround starts true, so the
     * first contact goes to isStep as if the entity was already grounded.
     */
    private long lastOnPos = FootfallDetector.NO_POS;
    private boolean wasOnGround = true;
    private long lastFeet = FootfallDetector.NO_POS;
    private int lastFeetId = -1;

    /** Returns the block stood on if this tick is a fresh step, otherwise null. */
    private @Nullable class_2338 landed(class_1297 entity) {
        // Any tick with method_24828 false clears wasOnGround, so the next contact is checked as a
        // landing even at the same position.
        if (!entity.method_24828()) {
            wasOnGround = false;
            return null;
        }
        var feet = entity.method_24515().method_10063();
        int feetId = entity.method_5628();
        // Same grounded entity on the same feet block: nothing changed, so skip. The id matters
        // because playerTicked feeds either the player or its vehicle into one state, and
        // switching entity forces a new check.
        if (wasOnGround && feet == lastFeet && feetId == lastFeetId) return null;

        var pos = entity.method_23312();
        long on = pos.method_10063();
        boolean step = FootfallDetector.isStep(on, lastOnPos, wasOnGround);
        // State is stored even when this is no step, so the next tick compares against this
        // contact.
        lastOnPos = on;
        lastFeet = feet;
        lastFeetId = feetId;
        wasOnGround = true;
        return step ? pos : null;
    }

    public void mobTicked(class_1308 mob) {
        if (!(mob.method_37908() instanceof class_3218 world)) return;
        if (mob.method_5765()) {
            wasOnGround = false; // relinquished ground: its next contact is a fresh landing
            return;
        }
        var pos = landed(mob);
        if (pos == null) return;
        // A player-ridden mob's steps are reported through the player; don't credit both
        if (mob.method_5782() && mob.method_5703(FootfallTracker::isPlayer)) return;
        CallbackEvents.mobFootfall(mob, world, pos, world.method_8320(pos));
    }

    public void playerTicked(class_3222 player) {
        var vehicle = player.method_5854() instanceof class_1309 l ? l : null;

        var pos = landed(vehicle != null ? vehicle : player);
        if (pos == null) return;
        // Checked after landed(), so tracking state keeps advancing while these players are
        // skipped.
        if (player.method_6128() || player.method_7325() || (vehicle == null && player.method_5765())) return;

        var world = player.method_51469();
        if (vehicle != null) {
            CallbackEvents.playerMountFootfall(player, vehicle, world, pos, world.method_8320(pos));
        } else {
            CallbackEvents.playerFootfall(player, world, pos, world.method_8320(pos));
        }
    }

    private static boolean isPlayer(class_1297 entity) {
        return entity instanceof class_1657;
    }
}
