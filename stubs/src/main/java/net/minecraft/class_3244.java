// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (yarn
// net.minecraft.server.network.ServerPlayNetworkHandler): a joined player's play connection on the server. Holds its
// player and connection and becomes the player's handler. The game's handling of the player's packets is not
// rebuilt.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_2535 field_14127;
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        this.field_14127 = connection;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public class_3222 method_32311() {
        return field_14140;
    }
}
