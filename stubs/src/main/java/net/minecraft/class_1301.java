// Stand-in for Minecraft 1.20.1's EntityPredicates (yarn net.minecraft.predicate.entity.EntityPredicates): the
// entity tests Stope uses, for real.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1301 {
    private class_1301() {
    }

    public static final Predicate<class_1297> field_6156 = entity ->
            !(entity instanceof class_1657 player) || !player.method_7325() && !player.method_7337();
}
