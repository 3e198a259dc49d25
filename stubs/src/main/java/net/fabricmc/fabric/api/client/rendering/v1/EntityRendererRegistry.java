// Stand-in for Fabric API's EntityRendererRegistry: the renderer factory given for each entity type is kept
// and served back; nothing is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

public final class EntityRendererRegistry {
    private EntityRendererRegistry() {}

    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new ConcurrentHashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    @Nullable
    public static class_5617<?> get(class_1299<?> type) {
        return FACTORIES.get(type);
    }
}
