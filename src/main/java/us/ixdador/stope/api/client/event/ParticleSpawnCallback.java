package us.ixdador.stope.api.client.event;

import net.minecraft.class_2394;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientParticleEvents;

/**
 * Lets listeners veto locally spawned particles.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ParticleSpawnCallback {
	/**
	 * Same event object as ClientParticleEvents.spawnListeners; a listener returns false to veto
	 * the particle and true to allow it.
	 */
	Event<ParticleSpawnCallback> EVENT =
			ClientParticleEvents.spawnListeners;

	/**
	 * @return {@code true} to allow the particle, or {@code false} to veto it
	 */
	boolean allowParticle(class_2394 effect,
						  double x, double y, double z);
}
