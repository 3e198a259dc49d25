// Stand-in for Fabric API's ColorProviderRegistry: the color provider given for each block or item is kept
// and served back; nothing is tinted.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

import org.jetbrains.annotations.Nullable;

public interface ColorProviderRegistry<T, P> {
    ColorProviderRegistry<class_2248, class_322> BLOCK = new Kept<>(block -> block);
    ColorProviderRegistry<class_1935, class_326> ITEM = new Kept<>(class_1935::method_8389);

    @SuppressWarnings("unchecked")
    void register(P provider, T... objects);

    @Nullable
    P get(T object);

    final class Kept<T, P> implements ColorProviderRegistry<T, P> {
        private final Function<T, Object> keyOf;
        private final Map<Object, P> providers = new ConcurrentHashMap<>();

        private Kept(Function<T, Object> keyOf) {
            this.keyOf = keyOf;
        }

        @Override
        @SafeVarargs
        public final void register(P provider, T... objects) {
            for (T object : objects) {
                // Stored only; Fabric API would also hand the provider to the game's block or item
                // colors.
                providers.put(keyOf.apply(object), provider);
            }
        }

        @Override
        public P get(T object) {
            return providers.get(keyOf.apply(object));
        }
    }
}
