package us.ixdador.stope.api.client.shots;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.shots.ShotRunner;

/**
 * Registry of named shot steps.
 */
@ApiStatus.Experimental
public final class ShotSteps {
    private ShotSteps() {}

    /** Registers {@code step} under {@code name}. */
    public static void register(String name, ShotStep step) {
        // Steps are stored in ShotRunner; this class only exposes registration.
        ShotRunner.register(name, step);
    }
}
