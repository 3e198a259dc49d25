// Stand-in for Minecraft 1.20.1's Advancement (yarn net.minecraft.advancement.Advancement): its id, parent, display,
// rewards and criteria (name to conditions; each criterion is its own requirement). Public constructor for the stand-in
// host's advancement loader and tests.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_161 {
    private final class_2960 id;
    private final @Nullable class_161 parent;
    private final @Nullable class_185 display;
    private final class_170 rewards;
    final Map<String, class_184> criteria;

    public class_161(class_2960 id, @Nullable class_161 parent, @Nullable class_185 display, class_170 rewards,
            Map<String, class_184> criteria) {
        this.id = id;
        this.parent = parent;
        this.display = display;
        this.rewards = rewards;
        this.criteria = new LinkedHashMap<>(criteria);
    }

    public class_2960 method_688() {
        return id;
    }

    public @Nullable class_161 method_687() {
        return parent;
    }

    public @Nullable class_185 method_686() {
        return display;
    }

    public class_170 method_691() {
        return rewards;
    }

    @Override
    public String toString() {
        // Only the id and the parent's id appear; the game's text also lists display, rewards,
        // criteria and requirements.
        return "SimpleAdvancement{id=" + id + ", parent=" + (parent == null ? "null" : parent.id) + "}";
    }
}
