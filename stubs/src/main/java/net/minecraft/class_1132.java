// Stand-in for Minecraft 1.20.1's IntegratedServer (yarn net.minecraft.server.integrated.IntegratedServer): the
// server inside the client, a MinecraftServer the stand-in host builds and drives. Public no-arg constructor for
// the stand-in host.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132() {
        super();
    }
}
