// Stand-in for Minecraft 1.20.1's ActionResult (yarn net.minecraft.util.ActionResult): the results that are used,
// in the game's order.
package net.minecraft;

/**
 * Two constants only, where the game's ActionResult has five.
 */
public enum class_1269 {
    field_5811,
    field_5814
}
