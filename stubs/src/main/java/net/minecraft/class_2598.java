// Stand-in for Minecraft 1.20.1's NetworkSide (yarn net.minecraft.network.NetworkSide): the direction a
// connection receives in (SERVERBOUND on the server, CLIENTBOUND on the client).
package net.minecraft;

public enum class_2598 {
    field_11941,
    field_11942
}
