// Stand-in for Minecraft 1.20.1's ServerLoginNetworkHandler (yarn
// net.minecraft.server.network.ServerLoginNetworkHandler): a connection that is logging in. Disconnecting hands the
// reason to the connection, which records it (read it with the connection's method_10748). Public constructor as
// the game's, for the stand-in host.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3248 {
    private final class_2535 connection;

    public class_3248(MinecraftServer server, class_2535 connection) {
        this.connection = connection;
    }

    public void method_14380(class_2561 reason) {
        connection.method_10747(reason);
    }
}
