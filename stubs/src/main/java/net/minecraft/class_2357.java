// Stand-in for Minecraft 1.20.1's DispenserBehavior (yarn net.minecraft.block.dispenser.DispenserBehavior): what a
// dispenser does with an item; dispensing is not rebuilt.
package net.minecraft;

/**
 * Declares no dispense method in this stub, unlike Minecraft's interface.
 */
public interface class_2357 {
}
