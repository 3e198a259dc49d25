// Stand-in for Minecraft 1.20.1's BlockEntityType (yarn net.minecraft.block.entity.BlockEntityType): a factory
// and the blocks it is valid for, creating block entities for real. The sign and hanging-sign types serve the
// vanilla signs; the brushable type is valid for no block here.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_2591<T extends class_2586> {
    /**
     * Each sign type here creates a plain block entity, not Minecraft's sign block entity, so no
     * sign text is held.
     */
    public static final class_2591<class_2586> field_11911 = class_2592.<class_2586>method_20528(
            (pos, state) -> new class_2586(class_2591.field_11911, pos, state) {
            }, class_2246.field_10121, class_2246.field_10187).method_11034(null);
    public static final class_2591<class_2586> field_40330 = class_2592.<class_2586>method_20528(
            (pos, state) -> new class_2586(class_2591.field_40330, pos, state) {
            }, class_2246.field_40262, class_2246.field_40272).method_11034(null);
    public static final class_2591<class_8174> field_42781 =
            class_2592.method_20528(class_8174::new).method_11034(null);

    private final class_5559<? extends T> factory;
    protected Set<class_2248> field_19315;

    /**
     * The datafixer type is dropped here, unlike Minecraft's block entity type, which stores it.
     */
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks, @Nullable Type<?> type) {
        this.factory = factory;
        this.field_19315 = blocks;
    }

    @Nullable
    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, ImmutableSet.copyOf(blocks));
        }

        public class_2591<T> method_11034(@Nullable Type<?> type) {
            return new class_2591<>(factory, blocks, type);
        }
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
