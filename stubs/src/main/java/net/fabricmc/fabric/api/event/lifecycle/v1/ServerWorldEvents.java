// Stand-in for Fabric API's ServerWorldEvents: the stand-in host invokes UNLOAD when a level unloads.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerWorldEvents {
    private ServerWorldEvents() {}

    public static final Event<Unload> UNLOAD = EventFactory.createArrayBacked(Unload.class,
        listeners -> (server, level) -> {
            for (Unload listener : listeners) listener.onWorldUnload(server, level);
        });

    @FunctionalInterface
    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 level);
    }
}
