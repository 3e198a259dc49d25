// Stand-in for Minecraft 1.20.1's Particle (yarn net.minecraft.client.particle.Particle): keeps position,
// previous position, velocity, angle, colour, age and lifetime for real; a tick ages it, ends it
// past its lifetime, and moves it by its velocity, which then slows by its multiplier. There are no
// collisions and no gravity here, so it never lands.
package net.minecraft;

import java.util.concurrent.ThreadLocalRandom;

public abstract class class_703 {
    public double field_3858;
    public double field_3838;
    public double field_3856;
    public double field_3874;
    public double field_3854;
    public double field_3871;
    public double field_3852;
    public double field_3869;
    public double field_3850;
    public boolean field_3845;
    public int field_3866;
    public int field_3847;
    public float field_28786 = 0.98F;
    public float field_3839;
    public float field_3857;
    public final float[] color = {1, 1, 1};
    public boolean ended;
    protected final class_5819 field_3840 = class_5819.method_43049(ThreadLocalRandom.current().nextLong());

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
    }

    public abstract class_3999 method_18122();

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    /**
     * This method is empty in this stub, unlike the game, which stores the size and resizes the
     * bounding box around the particle's position.
     */
    protected void method_3080(float width, float height) {
    }

    public void method_3084(float red, float green, float blue) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
    }

    public void method_3085() {
        ended = true;
    }
}
