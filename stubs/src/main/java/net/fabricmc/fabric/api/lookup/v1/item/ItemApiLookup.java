// Stand-in for Fabric API's ItemApiLookup: one lookup per id keeps a provider per item, and find asks the one
// of the stack's item.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface ItemApiLookup<A, C> {
    /**
     * The apiClass and contextClass arguments are ignored here, unlike Fabric API, which rejects
     * an id reused with other classes.
     */
    @SuppressWarnings("unchecked")
    static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (ItemApiLookup<A, C>) Kept.LOOKUPS.computeIfAbsent(id, key -> new Kept<>());
    }

    @Nullable
    A find(class_1799 stack, C context);

    void registerForItems(ItemApiProvider<A, C> provider, class_1935... items);

    @FunctionalInterface
    interface ItemApiProvider<A, C> {
        @Nullable
        A find(class_1799 stack, C context);
    }

    final class Kept<A, C> implements ItemApiLookup<A, C> {
        private static final Map<class_2960, Kept<?, ?>> LOOKUPS = new ConcurrentHashMap<>();

        private final Map<class_1792, ItemApiProvider<A, C>> byItem = new ConcurrentHashMap<>();

        private Kept() {}

        @Override
        public A find(class_1799 stack, C context) {
            ItemApiProvider<A, C> provider = byItem.get(stack.method_7909());
            return provider == null ? null : provider.find(stack, context);
        }

        /**
         * A later provider for the same item replaces the earlier one; Fabric API keeps the first
         * and logs a warning.
         */
        @Override
        public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
            for (class_1935 item : items) byItem.put(item.method_8389(), provider);
        }
    }
}
