// Stand-in for Fabric API's ScreenMouseEvents: events kept per screen instance; an allow event lets the input
// through only when every listener returns true.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    private static final Map<class_437, Event<AllowMouseClick>> CLICK =
        Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_437, Event<AllowMouseRelease>> RELEASE =
        Collections.synchronizedMap(new WeakHashMap<>());

    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return ScreenEvents.perScreen(CLICK, screen, AllowMouseClick.class, listeners -> (s, x, y, button) -> {
            for (AllowMouseClick listener : listeners) {
                if (!listener.allowMouseClick(s, x, y, button)) return false;
            }
            return true;
        });
    }

    public static Event<AllowMouseRelease> allowMouseRelease(class_437 screen) {
        return ScreenEvents.perScreen(RELEASE, screen, AllowMouseRelease.class, listeners -> (s, x, y, button) -> {
            for (AllowMouseRelease listener : listeners) {
                if (!listener.allowMouseRelease(s, x, y, button)) return false;
            }
            return true;
        });
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface AllowMouseRelease {
        boolean allowMouseRelease(class_437 screen, double mouseX, double mouseY, int button);
    }
}
