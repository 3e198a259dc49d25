// Stand-in for Fabric API's ServerPlayNetworking: global receivers per channel id; packets go to the client in
// process through LocalConnection.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** False when a receiver is already registered for the id. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return LocalConnection.SERVER_PLAY.putIfAbsent(channel, handler) == null;
    }

    /** True once the player's client has registered a receiver for the id. */
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return LocalConnection.isConnected(player) && LocalConnection.CLIENT_PLAY.containsKey(channel);
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        LocalConnection.toClient(player, channel, buf);
    }

    public static PacketSender getSender(class_3222 player) {
        return (channel, buf) -> send(player, channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf,
                     PacketSender responseSender);
    }
}
