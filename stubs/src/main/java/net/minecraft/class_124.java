// Stand-in for Minecraft 1.20.1's Formatting (yarn net.minecraft.util.Formatting): the chat formatting codes
// that are used, kept as plain values on texts.
package net.minecraft;

public enum class_124 {
    field_1065
}
