// Stand-in for Minecraft 1.20.1's PrioritizedGoal (yarn net.minecraft.entity.ai.goal.PrioritizedGoal): a goal with its
// selector priority; it passes the goal's calls through, as the game's wrapper does.
package net.minecraft;

public class class_4135 extends class_1352 {
    private final int priority;
    private final class_1352 goal;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public class_1352 method_19058() {
        return goal;
    }

    public int method_19057() {
        return priority;
    }

    @Override
    public boolean method_6264() {
        return goal.method_6264();
    }

    @Override
    public boolean method_6266() {
        return goal.method_6266();
    }

    @Override
    public void method_6269() {
        // No running flag here; the game's wrapper ignores a start while the goal runs and a stop
        // while it does not.
        goal.method_6269();
    }

    @Override
    public void method_6270() {
        goal.method_6270();
    }

    @Override
    public void method_6268() {
        goal.method_6268();
    }
}
