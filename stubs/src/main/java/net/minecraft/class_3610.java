// Stand-in for Minecraft 1.20.1's FluidState (yarn net.minecraft.fluid.FluidState): a fluid's state; the level
// and falling properties are not kept.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15771() {
        return fluid.method_15793(this);
    }
}
