// Stand-in for Minecraft 1.20.1's ParticleType (yarn net.minecraft.particle.ParticleType): a particle kind;
// its always-show flag is taken, parameter parsing and codecs are not rebuilt.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * Drops the always-show flag in this stub, whereas Minecraft keeps it and reports it from
     * shouldAlwaysSpawn.
     */
    protected class_2396(boolean alwaysShow) {
    }
}
