/*
 * Connects Stope's transfer types to Fabric's lookup APIs in two directions. The query methods
 * find a storage at a block position or for an item stack and wrap it in Stope's access
 * interfaces. The expose methods register providers that turn Stope's buffers, slots and tanks
 * into Fabric storages for block entities and items. Energy queries try Stope's own ENERGY lookup
 * first and fall back to Team Reborn Energy through TreBridge only when that mod is loaded. Block
 * and item registrations run inside Platform.afterRegistration callbacks, so the type suppliers
 * are read only then.
 */
package us.ixdador.stope.impl.transfer.fabric;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.FaceAccess;
import us.ixdador.stope.api.transfer.FluidAccess;
import us.ixdador.stope.api.transfer.FluidTank;
import us.ixdador.stope.api.transfer.ItemAccess;
import us.ixdador.stope.api.transfer.ItemSlots;
import us.ixdador.stope.impl.StopeIds;
import us.ixdador.stope.impl.platform.Platform;
import us.ixdador.stope.impl.transfer.FaceEnergy;
import us.ixdador.stope.impl.transfer.FaceGate;
import us.ixdador.stope.impl.transfer.StackEnergy;
import us.ixdador.stope.impl.transfer.StackSpecs;
import us.ixdador.stope.impl.transfer.fabric.tre.TreBridge;

/**
 * Fabric implementation of the transfer hooks, built on Fabric's lookup and transfer APIs.
 */
public final class TransferPlatformImpl {
    private TransferPlatformImpl() {}

    /** Stope's own block energy lookup, keyed by block face. */
    public static final BlockApiLookup<EnergyAccess, @Nullable class_2350> ENERGY =
            BlockApiLookup.get(StopeIds.id("energy"), EnergyAccess.class, class_2350.class);

    /**
     * Read once when the class initializes. Every TreBridge call in this class is guarded by this
     * flag, so when the mod is absent the TRE fallbacks and registrations are skipped entirely.
     */
    private static final boolean TRE = FabricLoader.getInstance().isModLoaded("team_reborn_energy");

    /** Falls back to Team Reborn Energy when Stope's own lookup finds nothing. */
    @Nullable
    public static EnergyAccess energy(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
        EnergyAccess found = ENERGY.find(level, pos, side);
        // A plain EnergyBuffer registered through exposeEnergy is rewrapped in a joined
        // BufferView, so callers get a FabricEnergyAccess rather than the buffer itself. Any other
        // non-null result passes through unchanged.
        if (found instanceof EnergyBuffer buffer) {
            return new FabricEnergyAccess(BufferView.joined(buffer));
        }
        // TRE is consulted only when Stope's lookup returned null, so a block exposed through both
        // APIs is always read through Stope's path.
        return found == null && TRE ? TreBridge.find(level, pos, side) : found;
    }

    @Nullable
    public static ItemAccess items(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
        // A null storage means no provider answered for this position and face, and it is turned
        // into a null ItemAccess.
        Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, side);
        return storage == null ? null : new FabricItemAccess(storage);
    }

    @Nullable
    public static FluidAccess fluids(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
        Storage<FluidVariant> storage = FluidStorage.SIDED.find(level, pos, side);
        // The null second argument is where the item variant passes its StackSlot; a block storage
        // has no slot to pass.
        return storage == null ? null : new FabricFluidAccess(storage, null);
    }

    @Nullable
    public static EnergyAccess energy(class_1799 stack) {
        // Specs recorded by the item overload of exposeEnergy take priority over TRE. Without a
        // spec and without TRE loaded, the stack reports no energy access.
        EnergyBuffer.ItemSpec spec = StackSpecs.energy(stack.method_7909());
        if (spec != null) {
            return new StackEnergy(stack.method_7972(), spec);
        }
        return TRE ? TreBridge.find(stack) : null;
    }

    @Nullable
    public static FluidAccess fluids(class_1799 stack) {
        // The same slot is both the single-slot context handed to Fabric's item lookup and the
        // slot kept by the returned FabricFluidAccess, so the two share one slot.
        StackSlot slot = new StackSlot(stack.method_7972());
        Storage<FluidVariant> storage =
                FluidStorage.ITEM.find(stack, ContainerItemContext.ofSingleSlot(slot));
        return storage == null ? null : new FabricFluidAccess(storage, slot);
    }

    public static <T extends class_2586> void exposeEnergy(Supplier<class_2591<T>> type,
            BiFunction<T, class_2350, EnergyBuffer> lookup) {
        // The supplier is read only inside this deferred callback, so the block entity type does
        // not have to exist yet when exposeEnergy is called.
        Platform.afterRegistration(() -> {
            ENERGY.registerForBlockEntity((be, side) -> {
                EnergyBuffer buffer = lookup.apply(be, side);
                // Returning null tells the lookup that this block entity exposes no energy on that
                // side.
                if (buffer == null) return null;
                FaceAccess access = FaceGate.of(buffer, side);
                // When FaceGate gives no FaceAccess for the side, the raw buffer is returned and
                // energy() later wraps it. Otherwise the joined view is wrapped in FaceEnergy so
                // the side's access rules apply.
                return access == null ? buffer
                        : new FaceEnergy(new FabricEnergyAccess(BufferView.joined(buffer)), access, side);
            }, type.get());
            // The same lookup function is also registered with TRE, so consumers that only query
            // TRE can reach the buffer.
            if (TRE) TreBridge.exposeBlocks(type.get(), lookup);
        });
    }

    public static <T extends class_2586> void exposeItems(Supplier<class_2591<T>> type,
            BiFunction<T, class_2350, ItemSlots> lookup) {
        Platform.afterRegistration(() -> ItemStorage.SIDED.registerForBlockEntity((be, side) -> {
            ItemSlots slots = lookup.apply(be, side);
            if (slots == null) return null;
            // When the slots declare face rules, the side is passed on to InventoryStorage.of;
            // otherwise null is passed, which gives every face the same unsided view.
            return InventoryStorage.of(slots, slots.hasFaceRules() ? side : null);
        }, type.get()));
    }

    public static <T extends class_2586> void exposeFluids(Supplier<class_2591<T>> type,
            BiFunction<T, class_2350, FluidTank> lookup) {
        Platform.afterRegistration(() -> FluidStorage.SIDED.registerForBlockEntity((be, side) -> {
            FluidTank tank = lookup.apply(be, side);
            if (tank == null) return null;
            FaceAccess access = FaceGate.of(tank, side);
            // This mirrors the energy case: with no FaceAccess the tank is exposed as is, and with
            // one the storage is built per face.
            return access == null ? TankStorage.of(tank) : TankStorage.facing(tank, access, side);
        }, type.get()));
    }

    public static void exposeEnergy(Supplier<? extends class_1792> item, EnergyBuffer.ItemSpec spec) {
        // The spec is recorded immediately, so energy(stack) can find it without waiting; only the
        // TRE registration is deferred.
        StackSpecs.addEnergy(item, spec);
        if (TRE) Platform.afterRegistration(() -> TreBridge.exposeItem(item.get(), spec));
    }

    public static void exposeFluids(Supplier<? extends class_1792> item, FluidTank.ItemSpec spec) {
        StackSpecs.addFluid(item, spec);
        // Item fluids are registered with Fabric's ITEM lookup whether or not TRE is loaded. Each
        // lookup builds a new StackTankStorage over the caller's context and this spec.
        Platform.afterRegistration(() -> FluidStorage.ITEM.registerForItems(
                (stack, context) -> new StackTankStorage(context, spec), item.get()));
    }
}
