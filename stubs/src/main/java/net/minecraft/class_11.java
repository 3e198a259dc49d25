// Stand-in for Minecraft 1.20.1's Path (yarn net.minecraft.entity.ai.pathing.Path): the target a path leads to and
// whether it reaches it. Path nodes are not rebuilt.
package net.minecraft;

public class class_11 {
    private final class_2338 target;
    private final boolean reachesTarget;

    public class_11(class_2338 target, boolean reachesTarget) {
        this.target = target;
        this.reachesTarget = reachesTarget;
    }

    public class_2338 method_48() {
        return target;
    }

    public boolean method_21655() {
        return reachesTarget;
    }
}
