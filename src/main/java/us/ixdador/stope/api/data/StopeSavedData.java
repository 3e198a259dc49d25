package us.ixdador.stope.api.data;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

/** Access to saved data kept per level under an id. */
@ApiStatus.Experimental
public final class StopeSavedData {

    private StopeSavedData() {
    }

    /**
     * Returns the data {@code id} attached to {@code level}, loading it or creating it as needed.
     *
     * @param create supplies a fresh instance when none is present
     * @param load decodes an instance from persisted NBT
     */
    public static <T extends class_18> T getOrCreate(
            final class_3218 level,
            final String id,
            final Supplier<T> create,
            final Function<class_2487, T> load
    ) {
        // The arguments are passed as load, create, id, which is not this method's parameter
        // order.
        return level.method_17983().method_17924(load, create, id);
    }
}
