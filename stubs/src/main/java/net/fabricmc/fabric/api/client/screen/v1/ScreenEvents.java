// Stand-in for Fabric API's ScreenEvents: the global AFTER_INIT event and the REMOVE event kept per screen
// instance; the stand-in host invokes them when a screen is initialised or removed.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {
    private ScreenEvents() {}

    private static final Map<class_437, Event<Remove>> REMOVE = Collections.synchronizedMap(new WeakHashMap<>());

    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
        listeners -> (client, screen, width, height) -> {
            for (AfterInit listener : listeners) listener.afterInit(client, screen, width, height);
        });

    public static Event<Remove> remove(class_437 screen) {
        return perScreen(REMOVE, screen, Remove.class, listeners -> removed -> {
            for (Remove listener : listeners) listener.onRemove(removed);
        });
    }

    /** The event of this kind kept for {@code screen}, made on first use. */
    static <T> Event<T> perScreen(Map<class_437, Event<T>> events, class_437 screen, Class<T> type,
                                  Function<T[], T> invokerFactory) {
        // Once made, a screen's event keeps its listeners for the screen's life, while Fabric API
        // makes fresh per-screen events each time the screen is initialised.
        return events.computeIfAbsent(screen, key -> EventFactory.createArrayBacked(type, invokerFactory));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface Remove {
        void onRemove(class_437 screen);
    }
}
