package us.ixdador.stope.api.block;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2591;

import org.jetbrains.annotations.ApiStatus;

/**
 * Block-entity data carried on the item stack of a {@link class_1747}, using the storage
 * vanilla already reads when the block is placed.
 */
@ApiStatus.Experimental
public final class BlockEntityItems {

    /**
     * The block-entity bookkeeping keys, which must not count as the mod's own data when
     * {@link #data} reads it back.
     */
    private static final String[] VANILLA_KEYS = {"id", "x", "y", "z"};

    private BlockEntityItems() {}

    /**
     * Stores a copy of {@code data} on {@code stack} as its block-entity data for {@code type}.
     */
    public static void setData(class_1799 stack, class_2591<?> type, class_2487 data) {
        Objects.requireNonNull(stack, "stack");
        Objects.requireNonNull(type, "type");
        class_1747.method_38073(stack,
                type,
                Objects.requireNonNull(data, "data").method_10553());
    }

    /**
     * A copy of the block-entity data this stack carries, or empty when it carries none. The
     * bookkeeping keys are stripped, so what survives is what the mod wrote with
     * {@link #setData}.
     */
    public static Optional<class_2487> data(class_1799 stack) {
        class_2487 held = class_1747.method_38072(Objects.requireNonNull(stack, "stack"));
        if (held == null) {
            return Optional.empty();
        }
        // The keys are stripped from a copy, so the stack's own data keeps its bookkeeping keys.
        class_2487 copy = held.method_10553();
        for (String key : VANILLA_KEYS) {
            // Removing a key the tag lacks is harmless, so stacks without these keys pass through
            // unchanged.
            copy.method_10551(key);
        }
        return Optional.of(copy);
    }
}
