/*
 * Turns a transactional EnergyParticipant into a simulate-flag EnergyAccess: each insert or
 * extract runs in its own transaction from Tx.open, committed only when not simulating, while the
 * read methods pass straight through.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

import us.ixdador.stope.api.transfer.EnergyAccess;

/**
 * An {@link EnergyAccess} backed by a (possibly joined) fabric-transfer energy participant.
 */
final class FabricEnergyAccess implements EnergyAccess {

    private final EnergyParticipant view;

    FabricEnergyAccess(EnergyParticipant view) {
        this.view = view;
    }

    @Override
    public long insert(long max, boolean simulate) {
        // Zero or negative requests return 0 without opening a transaction.
        if (max <= 0) return 0;
        try (Transaction tx = Tx.open()) {
            long added = view.insert(max, tx);
            // When simulating, try-with-resources closes the transaction uncommitted, which aborts
            // it, yet the counted amount is still returned.
            if (!simulate) {
                tx.commit();
            }
            return added;
        }
    }

    @Override
    public long extract(long max, boolean simulate) {
        if (max <= 0) return 0;
        try (Transaction tx = Tx.open()) {
            long removed = view.extract(max, tx);
            if (!simulate) {
                tx.commit();
            }
            return removed;
        }
    }

    @Override
    public long amount() {
        return view.amount();
    }

    @Override
    public long capacity() {
        return view.capacity();
    }

    @Override
    public boolean canInsert() {
        return view.canInsert();
    }

    @Override
    public boolean canExtract() {
        return view.canExtract();
    }
}
