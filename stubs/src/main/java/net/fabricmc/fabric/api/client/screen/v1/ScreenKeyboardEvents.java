// Stand-in for Fabric API's ScreenKeyboardEvents: events kept per screen instance; an allow event lets the key
// through only when every listener returns true.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() {}

    private static final Map<class_437, Event<AllowKeyPress>> PRESS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_437, Event<AfterKeyRelease>> RELEASE =
        Collections.synchronizedMap(new WeakHashMap<>());

    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return ScreenEvents.perScreen(PRESS, screen, AllowKeyPress.class, listeners -> (s, key, scancode, mods) -> {
            for (AllowKeyPress listener : listeners) {
                if (!listener.allowKeyPress(s, key, scancode, mods)) return false;
            }
            return true;
        });
    }

    public static Event<AfterKeyRelease> afterKeyRelease(class_437 screen) {
        return ScreenEvents.perScreen(RELEASE, screen, AfterKeyRelease.class, listeners -> (s, key, scancode, mods) -> {
            for (AfterKeyRelease listener : listeners) listener.afterKeyRelease(s, key, scancode, mods);
        });
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, int key, int scancode, int modifiers);
    }

    @FunctionalInterface
    public interface AfterKeyRelease {
        void afterKeyRelease(class_437 screen, int key, int scancode, int modifiers);
    }
}
