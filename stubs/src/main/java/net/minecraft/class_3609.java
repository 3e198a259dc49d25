// Stand-in for Minecraft 1.20.1's FlowableFluid (yarn net.minecraft.fluid.FlowableFluid): a fluid with a still
// form; flowing is not rebuilt.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    public abstract class_3611 method_15751();

    public class_3610 method_15729(boolean falling) {
        // The falling flag is ignored in this stub; the game sets it on the still state it
        // returns.
        return method_15751().method_15785();
    }
}
