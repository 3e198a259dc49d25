package us.ixdador.stope.api.client.render;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * Where a mimic block gets its appearance, read each time it is asked.
 *
 * <p>Returns the appearance to wear, or {@code null} for none.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface MimicSource {
    @Nullable
    class_2680 stateAt(class_1920 level, class_2338 pos);

    /**
     * Wears the state taken from the block entity at the position, when it is of {@code type}.
     */
    static <E extends class_2586> MimicSource fromBlockEntity(
            Class<E> type,
            Function<? super E, ? extends class_2680> stateOf) {
        // The arguments are checked when the source is made, not each time it is asked.
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(stateOf, "stateOf");
        return (level, pos) -> {
            class_2586 entity = level.method_8321(pos);
            // isInstance is false for null, so an empty position or another entity type gives
            // null, no appearance, rather than a ClassCastException.
            return type.isInstance(entity) ? stateOf.apply(type.cast(entity)) : null;
        };
    }
}
