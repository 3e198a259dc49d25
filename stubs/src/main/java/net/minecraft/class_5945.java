// Stand-in for Minecraft 1.20.1's ParticleUtil (yarn net.minecraft.client.util.ParticleUtil): spawns a
// particle at a random point just under a block.
package net.minecraft;

public final class class_5945 {
    private class_5945() {
    }

    public static void method_49099(class_1937 world, class_2338 pos, class_5819 random, class_2394 effect) {
        double x = pos.method_10263() + random.method_43058();
        double y = pos.method_10264() - 0.05;
        double z = pos.method_10260() + random.method_43058();
        world.method_8406(effect, x, y, z, 0, 0, 0);
    }
}
