package us.ixdador.stope.api.client.render;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.client.ExtraModels;
import us.ixdador.stope.impl.client.ModelWraps;

/**
 * Draws part models beside a block's own, decided per block from its data.
 *
 * <pre>{@code
 * DataModels.register(ModBlocks.FAN, new DataModel<Direction>() {
 *     public @Nullable Direction valueAt(BlockAndTintGetter level, BlockPos pos) {
 *         return level.getBlockEntity(pos) instanceof FanEntity f ? f.axis() : null;
 *     }
 *     public void parts(@Nullable Direction axis, BlockState state, BakedModel base,
 *             Consumer<BakedModel> out) {
 *         if (axis != null) out.accept(DataModels.model(id("block/fan_axle")));
 *     }
 * });
 * }</pre>
 *
 * <p>Registration is for the client only.
 */
@ApiStatus.Experimental
public final class DataModels {
    private DataModels() {
    }

    /** Tells the engine to ask {@code model} what to draw beside each placed {@code block}'s own. */
    public static <T> void register(Supplier<? extends class_2248> block, DataModel<T> model) {
        // Nulls are checked now, before the model is captured by the wrapper lambda.
        Objects.requireNonNull(block, "block");
        Objects.requireNonNull(model, "model");
        // This only records a wrapper. It runs later on each base model of the block, with the
        // same DataModel every time.
        ModelWraps.add(block, base -> ClientPlatform.dataModel(base, model));
    }

    /**
     * Registers an extra model for {@linkplain #model(class_2960) lookup}.
     */
    public static void extraModel(class_2960 id) {
        // An id must be registered here before model(id) can return it for use in DataModel.parts.
        ExtraModels.register(Objects.requireNonNull(id, "id"));
    }

    /**
     * Looks up a model registered with {@link #extraModel(class_2960)}, for
     * {@link DataModel#parts} to return.
     */
    public static class_1087 model(class_2960 id) {
        return ExtraModels.get(Objects.requireNonNull(id, "id"));
    }
}
