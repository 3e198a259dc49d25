// Stand-in for Minecraft 1.20.1's LookTarget (yarn net.minecraft.entity.ai.brain.LookTarget): where a brain looks.
package net.minecraft;

public interface class_4115 {
}
