// Stand-in for Fabric API's ServerEntityEvents: the stand-in host invokes ENTITY_UNLOAD when an entity leaves a
// level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public final class ServerEntityEvents {
    private ServerEntityEvents() {}

    public static final Event<Unload> ENTITY_UNLOAD = EventFactory.createArrayBacked(Unload.class,
        listeners -> (entity, level) -> {
            for (Unload listener : listeners) listener.onUnload(entity, level);
        });

    @FunctionalInterface
    public interface Unload {
        void onUnload(class_1297 entity, class_3218 level);
    }
}
