// Stand-in for Fabric API's ServerLoginConnectionEvents: QUERY_START is invoked by LocalConnection.login, the
// login phase that the stand-in host runs for a joining client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

public final class ServerLoginConnectionEvents {
    private ServerLoginConnectionEvents() {}

    public static final Event<QueryStart> QUERY_START = EventFactory.createArrayBacked(QueryStart.class,
        listeners -> (handler, server, sender, synchronizer) -> {
            for (QueryStart listener : listeners) listener.onLoginStart(handler, server, sender, synchronizer);
        });

    @FunctionalInterface
    public interface QueryStart {
        void onLoginStart(class_3248 handler, MinecraftServer server, PacketSender sender,
                          ServerLoginNetworking.LoginSynchronizer synchronizer);
    }
}
