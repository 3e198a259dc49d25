// Stand-in for Minecraft 1.20.1's ParticleEffect (yarn net.minecraft.particle.ParticleEffect): a particle with its
// type; nothing is drawn.
package net.minecraft;

public interface class_2394 {
    /**
     * Declares only the type here, whereas Minecraft's effect can also write itself to a packet
     * and to a string.
     */
    class_2396<?> method_10295();
}
