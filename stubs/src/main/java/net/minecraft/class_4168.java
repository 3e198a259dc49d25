// Stand-in for Minecraft 1.20.1's Activity (yarn net.minecraft.entity.ai.brain.Activity): an activity of a brain;
// nothing here makes one.
package net.minecraft;

public class class_4168 {
}
