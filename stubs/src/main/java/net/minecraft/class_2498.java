// Stand-in for Minecraft 1.20.1's BlockSoundGroup (yarn net.minecraft.sound.BlockSoundGroup): only the type is
// used here; sounds are not played.
package net.minecraft;

/**
 * Holds nothing here, while the game's class carries a volume, a pitch and its sounds.
 */
public class class_2498 {
}
