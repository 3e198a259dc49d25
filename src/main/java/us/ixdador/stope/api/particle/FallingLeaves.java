package us.ixdador.stope.api.particle;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2400;
import net.minecraft.class_5819;
import net.minecraft.class_5945;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.particle.LeafDropChance;
import us.ixdador.stope.impl.particle.StopeParticleType;

/** Falling-leaf particles below leaf blocks. */
@ApiStatus.Experimental
public final class FallingLeaves {
    /** Drop chance used for cherry leaves. */
    public static final float CHERRY_CHANCE = 0.1F;

    private FallingLeaves() {}

    /** A new simple particle type for leaves. */
    public static class_2400 newType() {
        // Each call makes a new, separate type instance.
        return new StopeParticleType();
    }

    /**
     * Rolls {@code chance} and, unless the block below {@code pos} has a full top face, spawns
     * {@code particle} beneath {@code pos}.
     */
    public static void animateTick(class_1937 level, class_2338 pos, class_5819 random,
            class_2394 particle, float chance) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(random, "random");
        Objects.requireNonNull(particle, "particle");
        // The chance is checked before the roll, so an invalid chance throws even on calls that
        // would spawn nothing.
        LeafDropChance.require(chance);
        // The roll comes first, so a failed roll skips the block-state lookup below.
        if (!LeafDropChance.rolls(chance, random.method_43057())) {
            return;
        }
        class_2338 below = pos.method_10074();
        // Leaves drop only where the block below lacks a full top face. A solid block under the
        // leaves stops the particle.
        if (class_2248.method_9501(level.method_8320(below).method_26220(level, below), class_2350.field_11036)) {
            return;
        }
        class_5945.method_49099(level, pos, random, particle);
    }
}
