// Stand-in for Minecraft 1.20.1's NoPenaltyTargeting (yarn net.minecraft.entity.ai.NoPenaltyTargeting): picks a point
// within the given ranges of the mob, at random or straight away from a position. Terrain and path penalties are not
// rebuilt; a mob standing on the position gets no point.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_5532 {
    private class_5532() {
    }

    /**
     * Never returns null in this stub, while the game's version returns null when it finds no
     * acceptable point.
     */
    public static @Nullable class_243 method_31510(class_1314 mob, int horizontalRange, int verticalRange) {
        class_5819 random = mob.method_6051();
        return new class_243(
                mob.method_23317() + random.method_43048(2 * horizontalRange + 1) - horizontalRange,
                mob.method_23318() + random.method_43048(2 * verticalRange + 1) - verticalRange,
                mob.method_23321() + random.method_43048(2 * horizontalRange + 1) - horizontalRange);
    }

    public static @Nullable class_243 method_31511(class_1314 mob, int horizontalRange, int verticalRange, class_243 start) {
        double dx = mob.method_23317() - start.field_1352;
        double dz = mob.method_23321() - start.field_1350;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4) {
            return null;
        }
        // Here the point is exactly horizontalRange away, at the mob's own Y, where the game's
        // version picks a random point in that direction: a mob at x 3, z 4, a start at 0, 0 and a
        // range of 10 give 9, 12.
        return new class_243(
                mob.method_23317() + dx / length * horizontalRange,
                mob.method_23318(),
                mob.method_23321() + dz / length * horizontalRange);
    }
}
