// Stand-in for Minecraft 1.20.1's Packet (yarn net.minecraft.network.packet.Packet): a message of the game's
// protocol for a kind of listener; the stand-in packets only hold their fields.
package net.minecraft;

public interface class_2596<T extends class_2547> {
}
