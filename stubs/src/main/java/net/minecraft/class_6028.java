// Stand-in for Minecraft 1.20.1's FleeTask (yarn net.minecraft.entity.ai.brain.task.FleeTask): the panic behaviour with
// its speed; fleeing itself is not rebuilt.
package net.minecraft;

public class class_6028 implements class_7893<class_1314> {
    protected final float field_30111;

    public class_6028(float speed) {
        this.field_30111 = speed;
    }
}
