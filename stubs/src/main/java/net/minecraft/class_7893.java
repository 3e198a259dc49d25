// Stand-in for Minecraft 1.20.1's Task (yarn net.minecraft.entity.ai.brain.task.Task): a brain behaviour; running
// behaviours is not rebuilt.
package net.minecraft;

public interface class_7893<E extends class_1309> {
}
