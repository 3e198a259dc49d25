package us.ixdador.stope.impl.client;

import net.minecraft.class_2394;

import us.ixdador.stope.api.client.event.ParticleSpawnCallback;
import us.ixdador.stope.impl.event.Listeners;

/**
 * Fires {@link ParticleSpawnCallback}: a particle spawns only if no listener refuses it. A listener
 * that throws is reported and does not refuse.
 */
public final class ClientParticleEvents {
    private ClientParticleEvents() {
    }

    public static final Listeners<ParticleSpawnCallback> spawnListeners = new Listeners<>("ParticleSpawnCallback",
            new ParticleSpawnCallback[0]);

    public static boolean allowed(class_2394 particle, double x, double y, double z) {
        // Asks the shared listeners. The overload below accepts any listener set.
        return allowed(spawnListeners, particle, x, y, z);
    }

    /**
     * @param listeners the listeners to ask
     */
    static boolean allowed(Listeners<ParticleSpawnCallback> listeners, class_2394 particle, double x, double y, double z) {
        for (ParticleSpawnCallback l : listeners.get()) {
            try {
                // The first refusal ends the loop, so later listeners are not asked.
                if (!l.allowParticle(particle, x, y, z)) {
                    return false;
                }
            } catch (RuntimeException e) {
                // A listener that throws counts as allowing, and the loop goes on.
                listeners.failed(l, e);
            }
        }
        return true;
    }
}
