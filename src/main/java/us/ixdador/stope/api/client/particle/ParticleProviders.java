package us.ixdador.stope.api.client.particle;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.client.FallingLeafParticle;

/**
 * Associates a particle type with the provider that creates its particles.
 *
 * <pre>{@code
 * ParticleProviders.register(ModParticles::drip, DripParticle.Provider::new);
 * }</pre>
 */
@ApiStatus.Experimental
public final class ParticleProviders {
    private ParticleProviders() {}

    /**
     * Both arguments are checked for null here, before anything reaches the platform.
     */
    public static <T extends class_2394> void register(
            Supplier<? extends class_2396<T>> type,
            Function<class_4002, class_707<T>> provider) {
        ClientPlatform.particleProvider(Objects.requireNonNull(type, "type"),
                Objects.requireNonNull(provider, "provider"));
    }

    /**
     * Registers a falling leaf particle that falls like an untinted cherry leaf.
     */
    public static void fallingLeaves(Supplier<? extends class_2400> type) {
        fallingLeaves(type, LeafFall.asCherry());
    }

    /** {@linkplain #fallingLeaves(Supplier) Falling leaves}, tinted with the given color. */
    public static void fallingLeaves(Supplier<? extends class_2400> type, int tint) {
        // The tint goes through LeafFall.tinted, so its alpha is dropped and -1 means white, not
        // untinted.
        fallingLeaves(type, LeafFall.asCherry().tinted(tint));
    }

    /**
     * {@linkplain #fallingLeaves(Supplier) Falling leaves}, falling and looking as described.
     * Build the {@link LeafFall} from another: {@code LeafFall.asCherry().tinted(0x8a6a3a)}.
     */
    public static void fallingLeaves(Supplier<? extends class_2400> type, LeafFall fall) {
        Objects.requireNonNull(fall, "fall");
        // Tint and speed are read once here, so the provider lambda captures plain values rather
        // than the LeafFall.
        int tint = fall.tint();
        float speed = fall.speed();
        register(type, sprites -> FallingLeafParticle.provider(sprites, tint, speed));
    }
}
