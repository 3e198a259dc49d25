package us.ixdador.stope.api.client.shots;

import java.util.List;

import net.minecraft.class_310;

import org.jetbrains.annotations.ApiStatus;

/**
 * One step of a shot, run once per tick until it reports that it is done.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ShotStep {
    /**
     * @return {@code true} once done, {@code false} to run again next tick
     */
    boolean tick(class_310 client, List<String> arguments, int ticks);
}
