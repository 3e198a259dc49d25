// Stand-in for Minecraft 1.20.1's SpriteBillboardParticle (yarn
// net.minecraft.client.particle.SpriteBillboardParticle): a billboard particle showing one sprite; nothing is drawn.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * The sprite is dropped in this stub; the game stores it as the one to draw.
     */
    protected void method_18141(class_1058 sprite) {
    }
}
