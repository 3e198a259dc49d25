// Stand-in for Minecraft 1.20.1's HandledScreens (yarn net.minecraft.client.gui.screen.ingame.HandledScreens)
// and its Provider: keeps the screen provider registered for each menu type and serves it back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    // For the stand-in host: the provider registered for a menu type, or null.
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_3930<M, ?> provider(class_3917<M> type) {
        return (class_3930<M, ?>) PROVIDERS.get(type);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U method_17543(T handler, class_1661 inventory, class_2561 title);
    }
}
