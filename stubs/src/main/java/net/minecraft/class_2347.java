// Stand-in for Minecraft 1.20.1's ItemDispenserBehavior (yarn net.minecraft.block.dispenser.ItemDispenserBehavior):
// dispensing is not rebuilt, so the stack comes back as it was.
package net.minecraft;

public class class_2347 implements class_2357 {
    /**
     * Gives the stack back untouched in this stub, whereas Minecraft splits one item off, throws
     * it out of the dispenser and returns the rest.
     */
    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        return stack;
    }
}
