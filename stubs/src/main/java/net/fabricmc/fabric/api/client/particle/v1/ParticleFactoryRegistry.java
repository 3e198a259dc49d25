// Stand-in for Fabric API's ParticleFactoryRegistry: the factory given for each particle type is kept and
// served back; no particle is drawn.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

import org.jetbrains.annotations.Nullable;

public interface ParticleFactoryRegistry {
    static ParticleFactoryRegistry getInstance() {
        return Kept.INSTANCE;
    }

    <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory);

    @Nullable
    <T extends class_2394> PendingParticleFactory<T> get(class_2396<T> type);

    @FunctionalInterface
    interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 provider);
    }

    final class Kept implements ParticleFactoryRegistry {
        private static final Kept INSTANCE = new Kept();

        private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new ConcurrentHashMap<>();

        private Kept() {}

        @Override
        public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
            // Stored only, unlike Fabric API, which gives registered factories to the game's
            // particle manager.
            factories.put(type, factory);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends class_2394> PendingParticleFactory<T> get(class_2396<T> type) {
            return (PendingParticleFactory<T>) factories.get(type);
        }
    }
}
