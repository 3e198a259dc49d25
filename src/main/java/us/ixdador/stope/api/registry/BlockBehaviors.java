package us.ixdador.stope.api.registry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2465;
import net.minecraft.class_2478;
import net.minecraft.class_2586;
import net.minecraft.class_3962;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.mixin.AxeItemAccessor;
import us.ixdador.stope.impl.mixin.BlockEntityTypeAccessor;
import us.ixdador.stope.impl.mixin.FireBlockAccessor;
import us.ixdador.stope.impl.platform.Platform;
import us.ixdador.stope.impl.registry.OakWood;

/**
 * Vanilla behaviours for blocks and items: flammability, stripping, composting, fuel
 * and signs. Each change is applied after registration.
 */
@ApiStatus.Experimental
public final class BlockBehaviors {

    /**
     * Static access only; no instances.
     */
    private BlockBehaviors() {}

    /**
     * Declares the block burnable.
     *
     * @param igniteOdds the odds of catching fire, 0 or more
     * @param burnOdds   the odds of burning away, 0 or more
     */
    public static void flammable(
        Supplier<? extends class_2248> block,
        int igniteOdds,
        int burnOdds
    ) {
        Objects.requireNonNull(block, "block");
        // Zero is allowed for either odds value. Only negative values are rejected.
        if (igniteOdds < 0 || burnOdds < 0) {
            throw new IllegalArgumentException(
                "odds must be 0 or more: " + igniteOdds + ", " + burnOdds
            );
        }
        // The supplier is read inside the callback, not now, so the block only needs to exist once
        // registration is over.
        Platform.afterRegistration(() -> ((FireBlockAccessor) class_2246.field_10036).stope$setFlammable(
            block.get(),
            igniteOdds,
            burnOdds
        ));
    }

    /** {@link #flammable} with oak-plank odds. */
    public static void flammableAsOakPlanks(Supplier<? extends class_2248> block) {
        flammable(block, OakWood.PLANKS_IGNITE, OakWood.PLANKS_BURN);
    }

    /** {@link #flammable} with oak-log odds. */
    public static void flammableAsOakLog(Supplier<? extends class_2248> block) {
        flammable(block, OakWood.LOG_IGNITE, OakWood.LOG_BURN);
    }

    /** {@link #flammable} with oak-leaf odds. */
    public static void flammableAsOakLeaves(Supplier<? extends class_2248> block) {
        flammable(block, OakWood.LEAVES_IGNITE, OakWood.LEAVES_BURN);
    }

    /** Declares the log strippable to {@code stripped}. */
    public static void strippable(
        Supplier<? extends class_2465> log,
        Supplier<? extends class_2465> stripped
    ) {
        Objects.requireNonNull(log, "log");
        Objects.requireNonNull(stripped, "stripped");
        Platform.afterRegistration(() -> {
            // The accessor replaces the map wholesale: copy the current table
            // and write our entry into the copy.
            Map<class_2248, class_2248> copy = new HashMap<>(AxeItemAccessor.stope$strippables());
            // Map.put replaces the target of a log that is already strippable.
            copy.put(log.get(), stripped.get());
            AxeItemAccessor.stope$setStrippables(copy);
        });
    }

    /** Declares the item compostable at {@code chance}, from 0 to 1. */
    public static void compostable(Supplier<? extends class_1935> item, float chance) {
        Objects.requireNonNull(item, "item");
        // Written negated so that NaN fails too, since every comparison with NaN is false.
        if (!(chance >= 0F && chance <= 1F)) {
            throw new IllegalArgumentException("chance must be from 0 to 1: " + chance);
        }
        // put replaces any chance the item already had.
        Platform.afterRegistration(() ->
            class_3962.field_17566.put(
                item.get().method_8389(),
                chance
            )
        );
    }

    /** {@link #compostable} at oak-leaf odds. */
    public static void compostableAsOakLeaves(Supplier<? extends class_1935> item) {
        compostable(item, OakWood.COMPOST_CHANCE);
    }

    /** Declares the item a furnace fuel burning {@code burnTicks} ticks a piece; the
     *  value must be more than 0. */
    public static void fuel(Supplier<? extends class_1935> item, int burnTicks) {
        Objects.requireNonNull(item, "item");
        // Zero and negative burn times are rejected here, before anything is deferred.
        if (burnTicks <= 0) {
            throw new IllegalArgumentException("burnTicks must be more than 0: " + burnTicks);
        }
        Platform.afterRegistration(() ->
            Platform.addFuel(item.get().method_8389(), burnTicks)
        );
    }

    /** Adds the sign block to the valid blocks of the block entity type it creates. */
    public static void sign(Supplier<? extends class_2478> sign) {
        Objects.requireNonNull(sign, "sign");
        Platform.afterRegistration(() -> {
            class_2478 block = sign.get();
            // A block entity is made only to learn its type, then dropped.
            class_2586 entity = block.method_10123(class_2338.field_10980, block.method_9564());
            if (entity == null) {
                // This throws inside the callback, so the failure shows after registration, not at
                // the sign() call.
                throw new IllegalStateException(block + " makes no block entity");
            }
            BlockEntityTypeAccessor type = (BlockEntityTypeAccessor) entity.method_11017();
            // Copied and replaced as a whole, like strippable(). Adding a block already listed
            // leaves the set as it was.
            Set<class_2248> copy = new HashSet<>(type.stope$validBlocks());
            copy.add(block);
            type.stope$setValidBlocks(copy);
        });
    }
}
