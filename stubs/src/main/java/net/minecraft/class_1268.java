// Stand-in for Minecraft 1.20.1's Hand (yarn net.minecraft.util.Hand): main hand and off hand.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
