/*
 * Adapts a TRE EnergyStorage to Stope's EnergyAccess. Each insert or extract runs in a nested
 * transaction that is committed only for real transfers and rolled back when a simulation closes
 * it. The other queries pass straight through, and container() reports the stack in the optional
 * StackSlot.
 */
package us.ixdador.stope.impl.transfer.fabric.tre;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.impl.transfer.fabric.StackSlot;
import us.ixdador.stope.impl.transfer.fabric.Tx;

/** A Team Reborn Energy {@link EnergyStorage} as an {@link EnergyAccess}. */
final class TreAccess implements EnergyAccess {

    private final EnergyStorage storage;
    /**
     * In the shown code this is set only by TreBridge.find(stack) and is null for block storages.
     */
    @Nullable
    private final StackSlot slot;

    TreAccess(EnergyStorage storage, @Nullable StackSlot slot) {
        this.storage = storage;
        this.slot = slot;
    }

    @Override
    public long insert(long max, boolean simulate) {
        // A request of zero or less returns 0 without opening a transaction.
        if (max <= 0L) {
            return 0L;
        }
        try (Transaction tx = Tx.open()) {
            long added = storage.insert(max, tx);
            // A simulation leaves the transaction uncommitted, so closing it rolls the storage
            // back while the reported amount is still returned. For example, offering 500 to a
            // storage with room for 200 returns 200 either way, but only the real call keeps the
            // energy.
            if (!simulate) {
                tx.commit();
            }
            return added;
        }
    }

    @Override
    public long extract(long max, boolean simulate) {
        if (max <= 0L) {
            return 0L;
        }
        try (Transaction tx = Tx.open()) {
            long removed = storage.extract(max, tx);
            if (!simulate) {
                tx.commit();
            }
            return removed;
        }
    }

    @Override
    public long amount() {
        return storage.getAmount();
    }

    @Override
    public long capacity() {
        return storage.getCapacity();
    }

    @Override
    public boolean canInsert() {
        return storage.supportsInsertion();
    }

    @Override
    public boolean canExtract() {
        return storage.supportsExtraction();
    }

    @Override
    public class_1799 container() {
        // Blocks have no container, so field_8037 is returned; an item access returns whatever
        // stack its slot currently holds.
        return slot == null ? class_1799.field_8037 : slot.stack();
    }
}
