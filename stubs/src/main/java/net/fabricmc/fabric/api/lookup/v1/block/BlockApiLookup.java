// Stand-in for Fabric API's BlockApiLookup: one lookup per id keeps providers per block-entity type and per
// block, and find asks them in that order for the block at a position, first non-null answer wins.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface BlockApiLookup<A, C> {
    /**
     * The apiClass and contextClass arguments are ignored, so one id always yields the same
     * lookup; Fabric API throws when an id is reused with other classes.
     */
    @SuppressWarnings("unchecked")
    static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        return (BlockApiLookup<A, C>) Kept.LOOKUPS.computeIfAbsent(id, key -> new Kept<>());
    }

    @Nullable
    default A find(class_1937 world, class_2338 pos, C context) {
        return find(world, pos, null, null, context);
    }

    @Nullable
    A find(class_1937 world, class_2338 pos, @Nullable class_2680 state, @Nullable class_2586 blockEntity, C context);

    void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks);

    <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, @Nullable A> provider,
                                                       class_2591<T> blockEntityType);

    @FunctionalInterface
    interface BlockApiProvider<A, C> {
        @Nullable
        A find(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, C context);
    }

    @FunctionalInterface
    interface BlockEntityApiProvider<A, C> {
        @Nullable
        A find(class_2586 blockEntity, C context);
    }

    final class Kept<A, C> implements BlockApiLookup<A, C> {
        private static final Map<class_2960, Kept<?, ?>> LOOKUPS = new ConcurrentHashMap<>();

        private final Map<class_2591<?>, BlockEntityApiProvider<A, C>> byType = new ConcurrentHashMap<>();
        private final Map<class_2248, BlockApiProvider<A, C>> byBlock = new ConcurrentHashMap<>();

        private Kept() {}

        @Override
        public A find(class_1937 world, class_2338 pos, @Nullable class_2680 state, @Nullable class_2586 blockEntity,
                      C context) {
            if (state == null) state = world.method_8320(pos);
            if (blockEntity == null) blockEntity = world.method_8321(pos);
            if (blockEntity != null) {
                BlockEntityApiProvider<A, C> provider = byType.get(blockEntity.method_11017());
                A found = provider == null ? null : provider.find(blockEntity, context);
                if (found != null) return found;
            }
            BlockApiProvider<A, C> provider = state == null ? null : byBlock.get(state.method_26204());
            return provider == null ? null : provider.find(world, pos, state, blockEntity, context);
        }

        /**
         * A later provider for the same block replaces the earlier one here, whereas Fabric API
         * keeps the first and logs a warning.
         */
        @Override
        public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
            for (class_2248 block : blocks) byBlock.put(block, provider);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, @Nullable A> provider,
                                                                  class_2591<T> blockEntityType) {
            byType.put(blockEntityType, (blockEntity, context) -> provider.apply((T) blockEntity, context));
        }
    }
}
