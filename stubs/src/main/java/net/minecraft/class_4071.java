// Stand-in for Minecraft 1.20.1's Overlay (yarn net.minecraft.client.gui.screen.Overlay), such as the
// loading overlay: something drawn over the screen.
package net.minecraft;

public abstract class class_4071 implements class_4068 {
}
