package us.ixdador.stope.impl.advancement;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_174;
import net.minecraft.class_2960;

import us.ixdador.stope.impl.mixin.CriteriaTriggersAccessor;
import us.ixdador.stope.impl.platform.Platform;

/**
 * Registers {@link StopeTrigger}s with vanilla's trigger registry through
 * {@link CriteriaTriggersAccessor}, deferred via {@link Platform#afterRegistration}.
 */
public final class StopeTriggers {
    private StopeTriggers() {
    }

    /**
     * Every id claimed through register; guarded by synchronizing on the set itself.
     */
    private static final Set<class_2960> ids = new HashSet<>();

    /**
     * Creates the trigger for {@code id}, which is also the id a datapack
     * advancement names, and schedules its registration.
     */
    public static StopeTrigger register(class_2960 id) {
        // Built before the checks; on rejection it is discarded unregistered.
        StopeTrigger trigger = new StopeTrigger(id);
        // Duplicate ids, and ids of existing vanilla triggers, are rejected
        // instead of silently overwriting an entry.
        synchronized (ids) {
            if (ids.contains(id)) {
                throw new IllegalArgumentException(
                        "Advancement trigger " + id + " is already registered");
            }
            // Only the minecraft namespace is checked against vanilla's existing triggers.
            if (id.method_12836().equals("minecraft") && class_174.method_765(id) != null) {
                throw new IllegalArgumentException(
                        "Advancement trigger " + id + " is a vanilla trigger");
            }
            // The id is claimed right away, so a second call with the same id fails even before
            // the deferred registration below has run.
            ids.add(id);
        }
        // Registration with vanilla waits for Platform.afterRegistration; the trigger can be
        // returned and held before that.
        Platform.afterRegistration(() -> CriteriaTriggersAccessor.stope$register(trigger));
        return trigger;
    }
}
