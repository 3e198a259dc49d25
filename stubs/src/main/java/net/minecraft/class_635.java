// Stand-in for Minecraft 1.20.1's ClientLoginNetworkHandler (yarn
// net.minecraft.client.network.ClientLoginNetworkHandler): only handed to login query receivers; it keeps
// nothing. Public no-argument constructor for the stand-in host.
package net.minecraft;

public class class_635 {
}
