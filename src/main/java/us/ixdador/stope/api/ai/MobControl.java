package us.ixdador.stope.api.ai;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.ai.ControlDriver;

/**
 * Shorthands for the orders a mob's AI can be given, each handed to the control driver.
 */
@ApiStatus.Experimental
public final class MobControl {

    private MobControl() {}

    /**
     * Alarms the mob, optionally about {@code source}, for {@code ticks}.
     *
     * @return whether the order was taken
     */
    public static boolean alarm(class_1308 mob, @Nullable class_1297 source, int ticks) {
        // NaN tells the driver to use its default speed. Only this overload sends it.
        return ControlDriver.alarm(mob, source, ticks, Double.NaN);
    }

    /**
     * {@link #alarm(class_1308, class_1297, int)} at a stated speed instead of its default. A
     * speed that is not positive is refused.
     */
    public static boolean alarm(class_1308 mob, @Nullable class_1297 source, int ticks, double speed) {
        // Written as !(speed > 0) so that NaN is refused along with zero and negatives, since NaN
        // fails every comparison. A caller therefore cannot reach the default through this
        // overload. A refusal returns false and never reaches the driver.
        if (!(speed > 0)) {
            return false;
        }
        return ControlDriver.alarm(mob, source, ticks, speed);
    }

    /**
     * Launches the mob upward by {@code height} and outward by {@code push}, away from
     * {@code awayFrom} when one is given.
     *
     * @return whether the leap was taken
     */
    public static boolean leap(class_1308 mob, @Nullable class_1297 awayFrom,
            double height, double push) {
        // The height and push are passed to the driver as given, with no range checks here. The
        // driver's answer is returned as whether the leap was taken.
        return ControlDriver.leap(mob, awayFrom, height, push);
    }

    /** Keeps the mob {@code distance} away from {@code threat}. */
    public static boolean avoid(class_1308 mob, class_1297 threat, double distance,
            double speed, int ticks) {
        // The distance, speed and ticks reach the driver unchecked. Any refusal comes back as
        // false from the driver.
        return ControlDriver.avoid(mob, threat, distance, speed, ticks);
    }

    /** Walks the mob to a fixed point. */
    public static boolean moveTo(class_1308 mob, double x, double y, double z,
            double speed, int ticks) {
        return ControlDriver.moveTo(mob, x, y, z, speed, ticks);
    }

    /** Stands the mob still, facing {@code lookAt} when one is given. */
    public static boolean hold(class_1308 mob, @Nullable class_1297 lookAt, int ticks) {
        return ControlDriver.hold(mob, lookAt, ticks);
    }

    /** Locks {@code mob} onto {@code target} for {@code ticks}. */
    public static boolean attack(class_1308 mob, class_1309 target, int ticks) {
        return ControlDriver.attack(mob, target, ticks);
    }

    /** Ends the mob's current control. */
    public static void calm(class_1308 mob) {
        // There is no result. Calming a mob that is not engaged is left to the driver.
        ControlDriver.calm(mob);
    }

    /** Whether control currently owns the mob. */
    public static boolean isEngaged(class_1308 mob) {
        return ControlDriver.isEngaged(mob);
    }

    // -- Coordination ---------------------------------------------------------------------------

    /** Whether a movement order is still in flight. */
    public static boolean hasMoveOrder(class_1308 mob) {
        return ControlDriver.hasMoveOrder(mob);
    }

    /** Whether the mob's movement order stopped short within the last {@code withinTicks}. */
    public static boolean moveStoppedShort(class_1308 mob, int withinTicks) {
        // The window is counted back from now in ticks. The driver decides what counts as stopping
        // short.
        return ControlDriver.moveStoppedShort(mob, withinTicks);
    }

    // -- Targeting ------------------------------------------------------------------------------

    /** Registers a veto that forbids mobs from taking targets it rejects. */
    public static void registerTargetVeto(TargetVeto veto) {
        // Every registered veto is held by the driver. There is no way shown here to remove one.
        ControlDriver.addVeto(veto);
    }
}
