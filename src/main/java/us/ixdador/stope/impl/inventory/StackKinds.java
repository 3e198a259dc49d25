package us.ixdador.stope.impl.inventory;

import net.minecraft.class_1799;

/**
 * Whether two stacks are the same kind. Delegates to the game's own
 * definition rather than restating it.
 */
public final class StackKinds {

    private StackKinds() {}

    /** Whether two stacks are the same kind, by the game's definition. */
    public static boolean sameKind(class_1799 first, class_1799 second) {
        // Whatever the game counts as the same kind counts here, with no rule added or removed.
        return class_1799.method_31577(first, second);
    }
}
