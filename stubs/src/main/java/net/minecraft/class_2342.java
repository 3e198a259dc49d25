// Stand-in for Minecraft 1.20.1's BlockPointer (yarn net.minecraft.util.math.BlockPointer): the dispenser a
// behaviour acts for; dispensing is not rebuilt.
package net.minecraft;

/**
 * Declares no methods in this stub, whereas Minecraft's block pointer gives the dispenser's
 * position, block state and world.
 */
public interface class_2342 {
}
