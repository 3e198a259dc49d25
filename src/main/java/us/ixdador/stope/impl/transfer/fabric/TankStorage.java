/*
 * Exposes a FluidTank as a single-slot droplet Storage that takes part in transactions. insert and
 * extract take their count from the tank's fill or drain called with true, snapshot the contents,
 * then write the new contents through StorageHooks.setQuietly. An abort restores the snapshot, and
 * only the final outer commit calls StorageHooks.changed. of keeps one view per tank, and facing
 * wraps that view in a FilteringStorage that consults a FaceAccess for one side on each call.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.FilteringStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_2350;

import us.ixdador.stope.api.transfer.FaceAccess;
import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.api.transfer.FluidTank;
import us.ixdador.stope.impl.transfer.StorageHooks;

/**
 * A transactional {@link Storage} view over a {@link FluidTank}: the tank is mutated directly
 * inside the transaction (snapshotted via {@link SnapshotParticipant}). Amounts are in droplets
 * (81 per millibucket).
 *
 * <p>{@link #facing} additionally gates insertion and extraction by a {@link FaceAccess} answer
 * for one side.
 */
final class TankStorage extends SnapshotParticipant<FluidAmount>
    implements SingleSlotStorage<FluidVariant> {

    private static final long PER_MB = FabricFluidAccess.DROPLETS_PER_MB;

    private final FluidTank tank;

    private TankStorage(FluidTank tank) {
        this.tank = tank;
    }

    /** The per-tank view (made once and kept on the tank through StorageHooks), ungated. */
    static TankStorage of(FluidTank tank) {
        return StorageHooks.fluid().view(tank, TankStorage::new);
    }

    /**
     * The same tank, gated by {@code access} for {@code side}.
     */
    static Storage<FluidVariant> facing(FluidTank tank, FaceAccess access, class_2350 side) {
        // A new wrapper is made per call, but every wrapper wraps the one shared view, so
        // snapshots and contents stay common across sides.
        return new FilteringStorage<>(of(tank)) {
            @Override
            protected boolean canInsert(FluidVariant resource) {
                return access.canInsert(side);
            }

            @Override
            protected boolean canExtract(FluidVariant resource) {
                return access.canExtract(side);
            }

            @Override
            public boolean supportsInsertion() {
                // The side check comes first, so a closed side reports no insertion support
                // whatever the inner view says.
                return access.canInsert(side) && super.supportsInsertion();
            }

            @Override
            public boolean supportsExtraction() {
                return access.canExtract(side) && super.supportsExtraction();
            }
        };
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // Requests below one millibucket (81 droplets) move nothing; larger ones are floored, so
        // 1000 droplets offer 12 mb.
        if (resource.isBlank() || maxAmount < PER_MB) return 0;
        FluidAmount offered = new FluidAmount(resource.getFluid(), resource.copyNbt(), maxAmount / PER_MB);
        long added = tank.fill(offered, true);
        if (added <= 0) return 0;
        // Snapshotting before the write lets an abort return to the pre-fill contents.
        updateSnapshots(transaction);
        FluidAmount now = tank.contents();
        // The new contents take the offered fluid, so an empty tank gains it: 100 mb plus 12 added
        // is set to 112 mb and returned as 972 droplets.
        StorageHooks.fluid().setQuietly(tank, offered.withMb((now.isEmpty() ? 0 : now.mb()) + added));
        return added * PER_MB;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || maxAmount < PER_MB) return 0;
        FluidAmount wanted = new FluidAmount(resource.getFluid(), resource.copyNbt(), maxAmount / PER_MB);
        FluidAmount removed = tank.drain(wanted, true);
        if (removed.isEmpty()) return 0;
        updateSnapshots(transaction);
        FluidAmount now = tank.contents();
        // The current contents keep their fluid and lose the removed millibuckets: 112 mb less 12
        // leaves 100 mb.
        StorageHooks.fluid().setQuietly(tank, now.withMb(now.mb() - removed.mb()));
        return removed.mb() * PER_MB;
    }

    @Override
    public boolean isResourceBlank() {
        return tank.contents().isEmpty();
    }

    @Override
    public FluidVariant getResource() {
        FluidAmount contents = tank.contents();
        return contents.isEmpty() ? FluidVariant.blank() : FabricFluidAccess.variant(contents);
    }

    @Override
    public long getAmount() {
        return tank.contents().mb() * PER_MB;
    }

    @Override
    public long getCapacity() {
        return tank.capacity() * PER_MB;
    }

    @Override
    protected FluidAmount createSnapshot() {
        return tank.contents();
    }

    @Override
    protected void readSnapshot(FluidAmount snapshot) {
        StorageHooks.fluid().setQuietly(tank, snapshot);
    }

    @Override
    protected void onFinalCommit() {
        // Runs once when the outermost transaction commits, not on nested commits.
        StorageHooks.fluid().changed(tank);
    }
}
