// Stand-in for Minecraft 1.20.1's HandledScreens (yarn net.minecraft.client.gui.screen.ingame.HandledScreens)
// and its Provider: keeps the screen provider registered for each menu type and serves it back, and opens a
// menu the server opened on the client, as the game's client (with Fabric's extended menu types) does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917<? extends M> type, class_3930<M, U> provider) {
        // A duplicate keeps the first provider in this stub; the game's put has already swapped in
        // the new one before it throws, and its message names the type's registry id.
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    // For the stand-in host: the provider registered for a menu type, or null.
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_3930<M, ?> provider(class_3917<M> type) {
        return (class_3930<M, ?>) PROVIDERS.get(type);
    }

    // The client's player gets the type's menu (an extended type's built from the opening bytes) and the screen
    // bound to the type is shown; without a bound screen nothing opens.
    static <T extends class_1703> void open(class_3917<T> type, int syncId, class_2561 title, class_2540 bytes) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_3930<T, ?> provider = provider(type);
        // A type with no screen returns silently here; the game logs a warning first.
        if (player == null || provider == null) {
            return;
        }
        class_1661 inventory = player.method_31548();
        T menu = type instanceof ExtendedScreenHandlerType<T> extended
                ? extended.create(syncId, inventory, bytes) : type.method_17390(syncId, inventory);
        player.field_7512 = menu;
        client.method_1507(provider.method_17543(menu, inventory, title));
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U method_17543(T handler, class_1661 inventory, class_2561 title);
    }
}
