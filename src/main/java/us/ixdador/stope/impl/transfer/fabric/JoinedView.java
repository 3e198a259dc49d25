package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.EnergyGroup;
import us.ixdador.stope.impl.transfer.StorageHooks;

/**
 * A transactional joined-pool view of a buffer's group: each operation re-reads the group
 * membership and passes the remaining request to each member in order, or to the buffer's own
 * view when it has no group. Per-member snapshots are managed by each member's {@link BufferView}.
 */
public record JoinedView(EnergyBuffer own) implements EnergyParticipant {

    private EnergyGroup group() {
        return StorageHooks.energy().group(own);
    }

    @Override
    public long insert(long max, TransactionContext transaction) {
        EnergyGroup group = group();
        if (group == null) {
            return BufferView.of(own).insert(max, transaction);
        }
        long added = 0;
        // Members are served in group order, so earlier members are filled or drained before later
        // ones get any.
        for (EnergyBuffer member : group.members()) {
            // Stops once the request is met, leaving the remaining members untouched.
            if (added >= max) break;
            // Each member's BufferView snapshots itself in the shared transaction, so an abort
            // restores every member touched.
            added += BufferView.of(member).insert(max - added, transaction);
        }
        return added;
    }

    @Override
    public long extract(long max, TransactionContext transaction) {
        EnergyGroup group = group();
        if (group == null) {
            return BufferView.of(own).extract(max, transaction);
        }
        long removed = 0;
        for (EnergyBuffer member : group.members()) {
            if (removed >= max) break;
            removed += BufferView.of(member).extract(max - removed, transaction);
        }
        return removed;
    }

    @Override
    public long amount() {
        EnergyGroup group = group();
        // With a group, the group's own totals are used, not a sum computed here.
        return group == null ? own.amount() : group.amount();
    }

    @Override
    public long capacity() {
        EnergyGroup group = group();
        return group == null ? own.capacity() : group.capacity();
    }

    @Override
    public boolean canInsert() {
        EnergyGroup group = group();
        return group == null ? own.canInsert() : group.canInsert();
    }

    @Override
    public boolean canExtract() {
        EnergyGroup group = group();
        return group == null ? own.canExtract() : group.canExtract();
    }
}
