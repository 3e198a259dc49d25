package us.ixdador.stope.api.client.render;

import java.util.function.Consumer;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the parts to draw for one block, decided per block from its state and data
 * read from the level.
 *
 * @param <T> the data read beside the state; {@link Void} for none
 */
@ApiStatus.Experimental
public interface DataModel<T> {
    /** Reads the data beside a block's state, or {@code null} for none. */
    @Nullable
    T valueAt(class_1920 level, class_2338 pos);

    /**
     * Lists the parts drawn beside the base for this data.
     */
    void parts(@Nullable T value, class_2680 state, class_1087 base, Consumer<class_1087> out);
}
