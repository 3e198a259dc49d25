/*
 * Gives typed access to the herd and control state kept on each mob, with `of` casting a
 * class_1308 to this interface. The getters and setters come in plain pairs and add no checks of
 * their own.
 */
package us.ixdador.stope.impl.mob;

import net.minecraft.class_1308;

import us.ixdador.stope.impl.ai.ControlState;
import us.ixdador.stope.impl.group.Herd;

/**
 * The per-mob state that MobMixin adds to every mob: its herd and its control state.
 */
public interface MobExt {
    Herd stope$herd();

    void stope$setHerd(Herd herd);

    ControlState stope$control();

    void stope$setControl(ControlState control);

    /**
     * Every mob passed in must implement this interface, or the cast throws ClassCastException.
     */
    static MobExt of(class_1308 mob) {
        return (MobExt) mob;
    }
}
