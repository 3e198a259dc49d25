// Stand-in for Minecraft 1.20.1's SpriteProvider (yarn net.minecraft.client.particle.SpriteProvider): a
// particle type's sprites, picked by age.
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);
}
