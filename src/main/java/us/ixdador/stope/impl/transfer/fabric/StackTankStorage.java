/*
 * Presents the fluid stored on an item, as read by StackData, as a single-slot fluid Storage
 * measured in droplets. Each insert or extract loads a FluidTank built from the spec with the
 * item's current contents and applies the move to that tank. It then writes the result back by
 * exchanging one item in the context for a copy carrying the new contents. The reported droplets
 * count only when that exchange succeeds, and the context's transaction handles rollback.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.api.transfer.FluidTank;
import us.ixdador.stope.impl.transfer.StackData;

/**
 * A fluid storage view over the fluid carried by a stack, described by a {@link FluidTank.ItemSpec}.
 * Every change writes through the {@link ContainerItemContext}'s exchange of one item, so mutations
 * stay transactional. An empty context refuses service.
 */
final class StackTankStorage implements SingleSlotStorage<FluidVariant> {

    private static final long PER_MB = FabricFluidAccess.DROPLETS_PER_MB;

    private final ContainerItemContext context;
    private final FluidTank.ItemSpec spec;

    StackTankStorage(ContainerItemContext context, FluidTank.ItemSpec spec) {
        this.context = context;
        this.spec = spec;
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // Requests under 81 droplets are refused because the tank works in whole millibuckets; for
        // example, 500 droplets offer 6 mb and report 486 droplets if all 6 are added.
        if (resource.isBlank() || maxAmount < PER_MB || context.getAmount() < 1) return 0;
        FluidTank tank = StackData.tank(spec);
        // The tank is loaded from the stack on each call, so it acts on the item's current
        // contents.
        tank.setContents(contents());
        long added = tank.fill(new FluidAmount(resource.getFluid(), resource.copyNbt(), maxAmount / PER_MB),
            false);
        return added > 0 && exchange(tank.contents(), transaction) ? added * PER_MB : 0;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || maxAmount < PER_MB || context.getAmount() < 1) return 0;
        FluidTank tank = StackData.tank(spec);
        tank.setContents(contents());
        FluidAmount removed = tank.drain(new FluidAmount(resource.getFluid(), resource.copyNbt(), maxAmount / PER_MB),
            false);
        // A failed exchange reports 0 even though the tank object has already changed.
        return !removed.isEmpty() && exchange(tank.contents(), transaction) ? removed.mb() * PER_MB : 0;
    }

    @Override
    public boolean isResourceBlank() {
        return contents().isEmpty();
    }

    @Override
    public FluidVariant getResource() {
        FluidAmount contents = contents();
        return contents.isEmpty() ? FluidVariant.blank() : FabricFluidAccess.variant(contents);
    }

    @Override
    public long getAmount() {
        // Amounts and capacity are whole millibuckets times 81, never fractional.
        return contents().mb() * PER_MB;
    }

    @Override
    public long getCapacity() {
        return spec.capacityMb() * PER_MB;
    }

    private FluidAmount contents() {
        return StackData.fluid(context.getItemVariant().toStack(), spec);
    }

    /** Swaps one carried item for a copy holding {@code contents}; succeeds only if exactly one is exchanged. */
    private boolean exchange(FluidAmount contents, TransactionContext transaction) {
        class_1799 changed = context.getItemVariant().toStack();
        StackData.setFluid(changed, contents, spec);
        return context.exchange(ItemVariant.of(changed), 1, transaction) == 1;
    }
}
