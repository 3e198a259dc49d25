// Stand-in for Minecraft 1.20.1's EntityNavigation (yarn net.minecraft.entity.ai.pathing.EntityNavigation): records the
// path it was asked to follow (a straight path to the target block, which it reaches). Pathfinding and
// movement are not rebuilt: the navigation is idle once stopped or once the mob stands in the target block.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
    protected final class_1308 mob;
    private @Nullable class_11 path;

    public class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        class_2338 target = new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
        this.path = new class_11(target, true);
        // Always reports success, while the game's navigation returns false when it finds no path.
        return true;
    }

    public @Nullable class_11 method_6345() {
        return path;
    }

    public void method_6340() {
        path = null;
    }

    public boolean method_6357() {
        return path == null || mob.method_24515().equals(path.method_48());
    }
}
