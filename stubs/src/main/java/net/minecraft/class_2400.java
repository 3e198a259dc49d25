// Stand-in for Minecraft 1.20.1's DefaultParticleType (yarn net.minecraft.particle.DefaultParticleType): a particle
// type without parameters that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public class_2396<?> method_10295() {
        return this;
    }
}
