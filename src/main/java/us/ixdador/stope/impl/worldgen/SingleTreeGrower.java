/*
 * Supplies a grower whose one choice ignores the random and flower flag and always returns the key
 * fixed at construction. Growth delegates to the superclass and signals the callback only when
 * that call succeeds.
 */
package us.ixdador.stope.impl.worldgen;

import net.minecraft.class_2338;
import net.minecraft.class_2647;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

import us.ixdador.stope.impl.event.CallbackEvents;

/**
 * A tree grower with a fixed tree, which reports every successful growth to
 * {@link CallbackEvents#treeGrown}.
 */
public final class SingleTreeGrower extends class_2647 {
    private final class_5321<class_2975<?, ?>> tree;

    public SingleTreeGrower(class_5321<class_2975<?, ?>> tree) {
        this.tree = tree;
    }

    @Override
    protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean hasFlowers) {
        return tree;
    }

    @Override
    public boolean method_11431(
            class_3218 level, class_2794 generator, class_2338 pos, class_2680 state, class_5819 random
    ) {
        // A false result from the superclass skips the callback and is returned as is, so the
        // event fires only after a successful growth.
        if (!super.method_11431(level, generator, pos, state, random)) {
            return false;
        }
        CallbackEvents.treeGrown(level, pos.method_10062(), state);
        return true;
    }

    @Override
    public String toString() {
        return "SingleTreeGrower[" + tree.method_29177() + "]";
    }
}
