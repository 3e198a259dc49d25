// Stand-in for Minecraft 1.20.1's ParticleTextureSheet (yarn net.minecraft.client.particle.ParticleTextureSheet):
// how a particle is batched for drawing; only the opaque sheet, and nothing is drawn.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17828 = new class_3999() {
        @Override
        public String toString() {
            return "opaque";
        }
    };
}
