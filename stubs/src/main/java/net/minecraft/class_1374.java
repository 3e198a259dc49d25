// Stand-in for Minecraft 1.20.1's EscapeDangerGoal (yarn net.minecraft.entity.ai.goal.EscapeDangerGoal): the panic goal
// with its speed; it may start once the mob has been hurt. Fleeing itself is not rebuilt.
package net.minecraft;

public class class_1374 extends class_1352 {
    private final class_1314 mob;
    protected final double field_6548;

    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.field_6548 = speed;
    }

    @Override
    public boolean method_6264() {
        return mob.method_6081() != null;
    }
}
