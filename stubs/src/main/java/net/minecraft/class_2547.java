// Stand-in for Minecraft 1.20.1's PacketListener (yarn net.minecraft.network.listener.PacketListener): the side
// that handles packets; its members are not called here.
package net.minecraft;

public interface class_2547 {
}
