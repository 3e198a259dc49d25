// Stand-in for Minecraft 1.20.1's Fluid (yarn net.minecraft.fluid.Fluid): a fluid with its default state, tick
// rate and still/flowing kind; flowing is not rebuilt.
package net.minecraft;

public abstract class class_3611 {
    private final class_3610 defaultState = new class_3610(this);

    public final class_3610 method_15785() {
        return defaultState;
    }

    public abstract int method_15789(class_4538 world);

    public abstract boolean method_15793(class_3610 state);
}
