package us.ixdador.stope.impl.event;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import us.ixdador.stope.api.event.BlockChangedCallback;
import us.ixdador.stope.api.event.BrushStrokeCallback;

/**
 * The fan-out for the block events ({@link BlockChangedCallback},
 * {@link BrushStrokeCallback}). Every listener is invoked under {@code Listeners}' isolation,
 * so one throwing listener does not stop the others.
 */
public final class BlockEvents {
    private BlockEvents() {}

    /**
     * Both registries start from a typed empty array. get() is read again on each dispatch, so a
     * listener registered between two events is seen by the second one.
     */
    public static final Listeners<BlockChangedCallback> blockChangedListeners =
            new Listeners<>("BlockChangedCallback", new BlockChangedCallback[0]);
    public static final Listeners<BrushStrokeCallback> brushStrokeListeners =
            new Listeners<>("BrushStrokeCallback", new BrushStrokeCallback[0]);

    /** Tells everything listening that a block changed to a new state. */
    public static void blockChanged(class_3218 level, class_2338 pos, class_2680 oldState,
            class_2680 newState) {
        // A listener that throws a RuntimeException is reported through failed, and the loop goes
        // on to the next listener. An Error is not caught, so it still stops the remaining
        // listeners.
        for (var l : blockChangedListeners.get()) {
            try {
                l.onBlockChanged(level, pos, oldState, newState);
            } catch (RuntimeException e) {
                blockChangedListeners.failed(l, e);
            }
        }
    }

    /**
     * Tells everything listening about a brush stroke, the position given as an immutable copy
     * so a listener may keep it.
     */
    public static void brushStroke(class_3218 level, class_1657 player, class_2338 pos) {
        // The copy is made once, before the loop. Every listener gets the same value, and none of
        // them sees changes the caller later makes to pos.
        var fixed = pos.method_10062();
        for (var l : brushStrokeListeners.get()) {
            try {
                l.onBrushStroke(level, player, fixed);
            } catch (RuntimeException e) {
                brushStrokeListeners.failed(l, e);
            }
        }
    }
}
