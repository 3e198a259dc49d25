package us.ixdador.stope.impl.client;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import us.ixdador.stope.api.client.debug.DebugScreenLinesCallback;
import us.ixdador.stope.impl.event.Listeners;

/**
 * Fires {@link DebugScreenLinesCallback}: extra lines for the right side of the debug screen.
 * <p>
 * Listeners only run while in a world and when reduced debug info is off.
 */
public final class ClientDebugEvents {
    private ClientDebugEvents() {
    }

    public static final Listeners<DebugScreenLinesCallback> rightLinesListeners = new Listeners<>(
            "DebugScreenLinesCallback", new DebugScreenLinesCallback[0]);

    /**
     * @param block what the player is looking at; listeners get the block position when it is a
     *              block hit, else null
     */
    public static void appendRight(List<String> lines, class_239 block) {
        DebugScreenLinesCallback[] listeners = rightLinesListeners.get();
        // Returns before any client state is looked up when nobody listens.
        if (listeners.length == 0) {
            return;
        }

        class_310 mc = class_310.method_1551();
        if (!listenersRun(mc.field_1687 != null, mc.method_1555())) {
            return;
        }

        // A class_3965 whose type is not field_1332 also gives null.
        final class_2338 target = (block instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) ? hit.method_17777() : null;
        for (DebugScreenLinesCallback l : listeners) {
            try {
                l.appendRightLines(lines, target);
            } catch (RuntimeException e) {
                rightLinesListeners.failed(l, e);
            }
        }
    }

    /**
     * Both must hold: e.g. being in a world with reduced debug info on gives false.
     */
    static boolean listenersRun(boolean inWorld, boolean reducedDebugInfo) {
        return inWorld && !reducedDebugInfo;
    }
}
