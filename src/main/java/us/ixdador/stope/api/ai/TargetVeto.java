package us.ixdador.stope.api.ai;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.ApiStatus;

/**
 * Decides whether a mob may take a given target.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface TargetVeto {

    /** Whether {@code mob} must not take {@code target} as its target. */
    boolean forbids(class_1308 mob, class_1309 target);
}
