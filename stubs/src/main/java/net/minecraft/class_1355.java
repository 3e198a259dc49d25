// Stand-in for Minecraft 1.20.1's GoalSelector (yarn net.minecraft.entity.ai.goal.GoalSelector): keeps the goals with
// their priorities, in insertion order. Running them is the game's AI and is not rebuilt.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
    }

    public Set<class_4135> method_35115() {
        return goals;
    }
}
