/*
 * Startup and death hooks that forward to the group and reaction engines.
 */
package us.ixdador.stope.impl.event;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import us.ixdador.stope.impl.group.GroupManager;
import us.ixdador.stope.impl.reaction.ReactionEngine;

/** Entry points that pass game events on to Stope's engines. */
public final class StopeEvents {
    private StopeEvents() {}

    public static void init() {
        GroupManager.init();
        ReactionEngine.init();
    }

    public static void livingDied(class_1309 entity, class_1282 source) {
        // Only class_1308 deaths are forwarded; onKilled runs first, so the herd has recorded the
        // loss and the mob has left it before the mobKilled callback fires.
        if (entity instanceof class_1308 mob) {
            GroupManager.onKilled(mob, source.method_5529());
            CallbackEvents.mobKilled(mob, source, source.method_5529());
        }
    }
}
