/*
 * Keeps one stack in a field that SingleStackStorage reads and writes through getStack and
 * setStack. stack() lets the owner read the current value after a transaction.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.minecraft.class_1799;

/**
 * A lone slot holding one stack, for the item context of a container stack: what is inserted,
 * extracted or exchanged through the context replaces the stack, and is undone when the transaction
 * is aborted.
 */
public final class StackSlot extends SingleStackStorage {
    private class_1799 stack;

    public StackSlot(class_1799 stack) {
        this.stack = stack;
    }

    /** The stack as it is now. */
    public class_1799 stack() {
        return stack;
    }

    @Override
    protected class_1799 getStack() {
        return stack;
    }

    @Override
    protected void setStack(class_1799 stack) {
        // Replaces the reference, and the base class calls this for inserted, extracted and
        // restored stacks alike.
        this.stack = stack;
    }
}
