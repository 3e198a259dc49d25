// Stand-in for Fabric API's ServerLoginNetworking: global receivers of login query answers per channel id,
// called by LocalConnection.login.
package net.fabricmc.fabric.api.networking.v1;

import java.util.concurrent.Future;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

public final class ServerLoginNetworking {
    private ServerLoginNetworking() {}

    /** False when a receiver is already registered for the id. */
    public static boolean registerGlobalReceiver(class_2960 channel, LoginQueryResponseHandler handler) {
        return LocalConnection.SERVER_LOGIN.putIfAbsent(channel, handler) == null;
    }

    @FunctionalInterface
    public interface LoginQueryResponseHandler {
        void receive(MinecraftServer server, class_3248 handler, boolean understood, class_2540 buf,
                     LoginSynchronizer synchronizer, PacketSender responseSender);
    }

    @FunctionalInterface
    public interface LoginSynchronizer {
        void waitFor(Future<?> future);
    }
}
