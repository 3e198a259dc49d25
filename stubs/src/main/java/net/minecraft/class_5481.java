// Stand-in for Minecraft 1.20.1's OrderedText (yarn net.minecraft.text.OrderedText): a line of text laid out
// for drawing; nothing is drawn here, so it carries nothing of its own.
package net.minecraft;

public interface class_5481 {
}
