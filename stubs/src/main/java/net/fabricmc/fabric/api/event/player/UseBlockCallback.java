// Stand-in for Fabric API's UseBlockCallback: listeners run in registration order and the first result other
// than class_1269.field_5811 (PASS) wins; PASS when every listener passes.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

@FunctionalInterface
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = EventFactory.createArrayBacked(UseBlockCallback.class,
        listeners -> (player, level, hand, hit) -> {
            for (UseBlockCallback listener : listeners) {
                class_1269 result = listener.interact(player, level, hand, hit);
                if (result != class_1269.field_5811) return result;
            }
            return class_1269.field_5811;
        });

    class_1269 interact(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit);
}
