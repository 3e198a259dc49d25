/*
 * Supplies a tree grower whose two overridden choices ignore the random and flower inputs, so each
 * pick returns one of the two keys fixed at construction. The growth method defers to the
 * superclass and notifies the callback only after that call reports success.
 */
package us.ixdador.stope.impl.worldgen;

import net.minecraft.class_2338;
import net.minecraft.class_2650;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

import us.ixdador.stope.impl.event.CallbackEvents;

/**
 * A tree grower with a fixed single tree and a fixed giant tree, which reports every successful
 * growth to {@link CallbackEvents#treeGrown}.
 */
public final class GiantTreeGrower extends class_2650 {
    private final class_5321<class_2975<?, ?>> tree;
    private final class_5321<class_2975<?, ?>> giant;

    public GiantTreeGrower(class_5321<class_2975<?, ?>> tree, class_5321<class_2975<?, ?>> giant) {
        this.tree = tree;
        this.giant = giant;
    }

    @Override
    protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean hasFlowers) {
        return tree;
    }

    @Override
    protected class_5321<class_2975<?, ?>> method_11443(class_5819 random) {
        return giant;
    }

    @Override
    public boolean method_11431(
            class_3218 level, class_2794 generator, class_2338 pos, class_2680 state, class_5819 random
    ) {
        // When the superclass returns false, nothing is reported and false passes through
        // unchanged, so the event fires once per successful call and only after the superclass has
        // run.
        if (!super.method_11431(level, generator, pos, state, random)) {
            return false;
        }
        CallbackEvents.treeGrown(level, pos.method_10062(), state);
        return true;
    }

    @Override
    public String toString() {
        return "GiantTreeGrower[" + tree.method_29177() + ", " + giant.method_29177() + "]";
    }
}
