// Stand-in for Minecraft 1.20.1's BillboardParticle (yarn net.minecraft.client.particle.BillboardParticle): a
// particle with a scale.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Fixed at 0.1 in this stub; the game starts each particle at a random scale from 0.1 to 0.2.
     */
    public float field_17867 = 0.1F;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
