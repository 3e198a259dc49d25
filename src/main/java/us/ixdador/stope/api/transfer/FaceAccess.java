package us.ixdador.stope.api.transfer;

import net.minecraft.class_2350;

import org.jetbrains.annotations.ApiStatus;

/**
 * Which sides of a single fluid or energy storage accept fill or allow drain.
 */
@ApiStatus.Experimental
public interface FaceAccess {

    /** Whether filling from {@code face} is allowed. */
    boolean canInsert(class_2350 face);

    /** Whether draining from {@code face} is allowed. */
    boolean canExtract(class_2350 face);
}
