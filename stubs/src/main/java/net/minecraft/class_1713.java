// Stand-in for Minecraft 1.20.1's SlotActionType (yarn net.minecraft.screen.slot.SlotActionType): the kinds
// of slot click. Only the four that Stope sends are here, in the game's order.
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7794,
    field_7791,
    field_7795
}
