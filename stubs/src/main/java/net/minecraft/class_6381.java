// Stand-in for Minecraft 1.20.1's NarrationPart (yarn net.minecraft.client.gui.screen.narration.NarrationPart).
package net.minecraft;

public enum class_6381 {
    field_33788,
    field_33789,
    field_33790,
    field_33791
}
