/*
 * Tests ParticleProviders. A plain provider must come back unchanged from Fabric's particle
 * factory registry. A falling leaf provider built from a LeafFall must spawn a particle whose
 * motion, tint and lifetime match a LeafMotion stepped the same way. The last test pins LeafFall's
 * speed range, its alpha-free tint and its toString.
 */
package us.ixdador.stope.api.client.particle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1058;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.client.LeafMotion;

class ParticleProvidersTest {
    private static final class_1058 SPRITE = new class_1058(new class_2960("textures/atlas/particles.png"),
            new class_2960("stopetest", "particle_leaf"));
    /**
     * A sprite set that returns the same sprite for any age, enough for the factory's create call.
     */
    private static final class_4002 SPRITES = (age, maxAge) -> SPRITE;

    @Test
    void aProviderIsRegisteredThroughFabric() {
        class_2400 drip = new class_2400(false) {
        };
        class_707<class_2400> provider = (type, level, x, y, z, dx, dy, dz) -> null;
        ParticleProviders.register(() -> drip, sprites -> provider);

        // The factory Fabric holds for drip must hand back the very provider the lambda returned.
        assertSame(provider, ParticleFactoryRegistry.getInstance().get(drip).create(SPRITES));
    }

    @Test
    void aSpawnedFallingLeafFallsAsLeafMotionSaysUntilItsLifeRunsOut() {
        Host host = Host.get();
        host.player();
        class_2400 leaves = new class_2400(false) {
        };
        // Tint 0xFF8000 splits into red 255, green 128 and blue 0, so the expected colour is 1,
        // 128/255 and 0.
        ParticleProviders.fallingLeaves(() -> leaves, LeafFall.asCherry().tinted(0xFF8000).fallSpeed(2f));
        class_703 leaf = ParticleFactoryRegistry.getInstance().get(leaves).create(SPRITES)
                .method_3090(leaves, host.client.field_1687, 0, 64, 0, 1, 1, 1);
        // A LeafMotion with the same fall speed, aged and accelerated once, predicts the leaf's
        // first step down from y 64.
        LeafMotion motion = new LeafMotion(2f, 0, 0, 0);
        motion.age();
        motion.accelerate();

        leaf.method_3070();
        assertEquals(64 + motion.step(motion.yd), leaf.field_3854, 1e-12);
        // After one tick, field_3874 is above 0 and field_3871 is not negative.
        assertTrue(leaf.field_3874 > 0 && leaf.field_3871 >= 0);
        assertArrayEquals(new float[] {1, 128 / 255f, 0}, leaf.color);
        // The lifetime is whatever LeafMotion.lifetimeTicks gives for speed 2.
        assertEquals(LeafMotion.lifetimeTicks(2f), leaf.field_3847);
        int ticks = 1;
        while (!leaf.ended) {
            leaf.method_3070();
            ticks++;
        }
        // The count includes the first tick above, so the leaf ends on its 151st tick.
        assertEquals(151, ticks);
    }

    @Test
    void aLeafFallKeepsItsSpeedInRangeAndDropsTheTintsAlpha() {
        // The speed 0.24 and 4.01, just outside the range, throw, and so does NaN; 4.0 is accepted
        // below.
        assertThrows(IllegalArgumentException.class, () -> LeafFall.asCherry().fallSpeed(0.24f));
        assertThrows(IllegalArgumentException.class, () -> LeafFall.asCherry().fallSpeed(4.01f));
        assertThrows(IllegalArgumentException.class, () -> LeafFall.asCherry().fallSpeed(Float.NaN));
        // The last fallSpeed call wins, and tinted drops the alpha byte, so 0xFF8A6A3A prints as
        // #8A6A3A.
        assertEquals("LeafFall[tint=#8A6A3A, fallSpeed=4.0]",
                LeafFall.asCherry().fallSpeed(2f).fallSpeed(4f).tinted(0xFF8A6A3A).toString());
        // Without tinted or fallSpeed, a cherry fall has no tint and speed 1.0.
        assertEquals("LeafFall[tint=none, fallSpeed=1.0]", LeafFall.asCherry().toString());
    }
}
