// Stand-in for Minecraft 1.20.1's SoundInstance (yarn net.minecraft.client.sound.SoundInstance): a sound to play.
package net.minecraft;

public interface class_1113 {
}
