// Stand-in for Minecraft 1.20.1's Goal (yarn net.minecraft.entity.ai.goal.Goal): a mob goal with the game's defaults
// for continuing (as long as it could start), ticking every tick (no) and the empty start, tick and stop; the controls
// it claims serve the game's goal scheduling and are not kept.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public boolean method_38846() {
        return false;
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }

    public void method_6265(EnumSet<class_4134> controls) {
    }

    public enum class_4134 {
        field_18405,
        field_18406,
        field_18407,
        field_18408
    }
}
