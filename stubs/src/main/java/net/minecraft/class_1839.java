// Stand-in for Minecraft 1.20.1's UseAction (yarn net.minecraft.util.UseAction): none, eat and drink, in the
// game's order.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_8950,
    field_8946
}
