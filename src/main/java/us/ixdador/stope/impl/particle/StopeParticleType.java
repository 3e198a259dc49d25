package us.ixdador.stope.impl.particle;

import net.minecraft.class_2396;
import net.minecraft.class_2400;

/**
 * A plain, parameterless particle type.
 */
public final class StopeParticleType extends class_2400 {

    public StopeParticleType() {
        super(false);
    }

    @Override
    public class_2396 method_10295() {
        // A parameterless type is its own effect.
        return this;
    }
}
