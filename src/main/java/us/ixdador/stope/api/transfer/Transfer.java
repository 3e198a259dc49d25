package us.ixdador.stope.api.transfer;

import java.util.Objects;
import java.util.function.BiFunction;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.registry.Registered;
import us.ixdador.stope.impl.transfer.TransferPlatform;

/**
 * Finds the energy, item and fluid storage exposed by things in the world.
 *
 * <p>The query is the same for all three resources: ask a position about a side
 * and get back either something to talk to or {@code null}. Lookups only succeed
 * on a server level; {@code null} as the side asks for the internal view.
 */
@ApiStatus.Experimental
public final class Transfer {

    /** 1000 mB is one bucket. */
    public static final long BUCKET_MB = 1000L;

    /**
     * Static access only.
     */
    private Transfer() {
    }

    /** The energy storage at {@code pos}, or {@code null} if there is none. */
    @Nullable
    public static EnergyAccess energy(class_1937 level, class_2338 pos, @Nullable class_2350 side) {
        Objects.requireNonNull(pos, "pos");
        // Only a class_3218 is asked. Any other level, including null, gives null, while a null
        // pos throws.
        return level instanceof class_3218 server ? TransferPlatform.energy(server, pos, side) : null;
    }

    /** The item storage at {@code pos}, or {@code null} if there is none. */
    @Nullable
    public static ItemAccess items(class_1937 level, class_2338 pos, @Nullable class_2350 side) {
        Objects.requireNonNull(pos, "pos");
        // Same server-only rule as energy: other levels give null.
        return level instanceof class_3218 server ? TransferPlatform.items(server, pos, side) : null;
    }

    /** The fluid storage at {@code pos}, or {@code null} if there is none. */
    @Nullable
    public static FluidAccess fluids(class_1937 level, class_2338 pos, @Nullable class_2350 side) {
        Objects.requireNonNull(pos, "pos");
        // Same server-only rule as energy: other levels give null.
        return level instanceof class_3218 server ? TransferPlatform.fluids(server, pos, side) : null;
    }

    /**
     * Energy storage on a one-item copy of {@code stack}, or {@code null} if the
     * stack is empty or exposes none.
     */
    @Nullable
    public static EnergyAccess energy(class_1799 stack) {
        // An empty stack gives null without a lookup. Only a count-one copy is passed on, so the
        // stack's own count plays no part.
        return stack.method_7960() ? null : TransferPlatform.energy(stack.method_46651(1));
    }

    /**
     * Fluid storage on a one-item copy of {@code stack}, or {@code null} if the
     * stack is empty or exposes none.
     */
    @Nullable
    public static FluidAccess fluids(class_1799 stack) {
        // An empty stack gives null. Only a count-one copy is consulted.
        return stack.method_7960() ? null : TransferPlatform.fluids(stack.method_46651(1));
    }

    /** Exposes the energy of {@code type}'s block entities through {@code lookup}. */
    public static <T extends class_2586> void exposeEnergy(Registered<class_2591<T>> type,
                                                           BiFunction<T, @Nullable class_2350, @Nullable EnergyBuffer> lookup) {
        // Null arguments fail here at registration instead of during a later lookup.
        TransferPlatform.exposeEnergy(Objects.requireNonNull(type, "type"),
                Objects.requireNonNull(lookup, "lookup"));
    }

    /** Exposes the inventory of {@code type}'s block entities through {@code lookup}. */
    public static <T extends class_2586> void exposeItems(Registered<class_2591<T>> type,
                                                          BiFunction<T, @Nullable class_2350, @Nullable ItemSlots> lookup) {
        // Null arguments are rejected at registration.
        TransferPlatform.exposeItems(Objects.requireNonNull(type, "type"),
                Objects.requireNonNull(lookup, "lookup"));
    }

    /** Exposes the tanks of {@code type}'s block entities through {@code lookup}. */
    public static <T extends class_2586> void exposeFluids(Registered<class_2591<T>> type,
                                                           BiFunction<T, @Nullable class_2350, @Nullable FluidTank> lookup) {
        TransferPlatform.exposeFluids(Objects.requireNonNull(type, "type"),
                Objects.requireNonNull(lookup, "lookup"));
    }

    /** Exposes {@code item}'s energy as described by {@code spec}. */
    public static void exposeEnergy(Registered<? extends class_1792> item, EnergyBuffer.ItemSpec spec) {
        // Null arguments are rejected at registration.
        TransferPlatform.exposeEnergy(Objects.requireNonNull(item, "item"), Objects.requireNonNull(spec, "spec"));
    }

    /** Exposes {@code item}'s tanks as described by {@code spec}. */
    public static void exposeFluids(Registered<? extends class_1792> item, FluidTank.ItemSpec spec) {
        TransferPlatform.exposeFluids(Objects.requireNonNull(item, "item"), Objects.requireNonNull(spec, "spec"));
    }
}
