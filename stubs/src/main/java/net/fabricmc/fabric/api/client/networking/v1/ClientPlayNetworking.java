// Stand-in for Fabric API's ClientPlayNetworking: global receivers per channel id; packets go to the integrated
// server in process through LocalConnection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** False when a receiver is already registered for the id. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return LocalConnection.CLIENT_PLAY.putIfAbsent(channel, handler) == null;
    }

    /** True once the client is connected and the server has registered a receiver for the id. */
    public static boolean canSend(class_2960 channel) {
        return LocalConnection.player() != null && LocalConnection.SERVER_PLAY.containsKey(channel);
    }

    public static void send(class_2960 channel, class_2540 buf) {
        LocalConnection.toServer(channel, buf);
    }

    public static PacketSender getSender() {
        // Gives a sender even before the client connects; Fabric API throws then.
        return ClientPlayNetworking::send;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
