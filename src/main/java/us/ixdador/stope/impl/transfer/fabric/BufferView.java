/*
 * Exposes one EnergyBuffer as a fabric-transfer transaction participant. insert and extract take
 * their count from the buffer, record a snapshot, then write the new amount through
 * StorageHooks.setQuietly. An aborted transaction restores the recorded amount via readSnapshot,
 * and only the final outer commit calls StorageHooks.changed. Each buffer gets its view from
 * StorageHooks, and that view also holds the JoinedView used for the buffer's group.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.impl.transfer.StorageHooks;

/**
 * Adapts an {@link EnergyBuffer} to a fabric-transfer {@link SnapshotParticipant} so transactions can
 * roll energy movement back.
 */
public final class BufferView extends SnapshotParticipant<Long> implements EnergyParticipant {

    private final EnergyBuffer buffer;
    private final JoinedView joined;

    private BufferView(EnergyBuffer buffer) {
        this.buffer = buffer;
        // The joined view is built once here, so each BufferView hands out the same JoinedView
        // every time.
        this.joined = new JoinedView(buffer);
    }

    /** The joined-pool view of the buffer's group (the buffer itself when ungrouped). */
    public static JoinedView joined(EnergyBuffer buffer) {
        return of(buffer).joined;
    }

    /** The per-buffer view, made once and kept on the buffer through StorageHooks. */
    public static BufferView of(EnergyBuffer buffer) {
        return StorageHooks.energy().view(buffer, BufferView::new);
    }

    public EnergyBuffer buffer() {
        return buffer;
    }

    @Override
    public long amount() {
        return buffer.amount();
    }

    @Override
    public long capacity() {
        return buffer.capacity();
    }

    @Override
    public boolean canInsert() {
        return buffer.canInsert();
    }

    @Override
    public boolean canExtract() {
        return buffer.canExtract();
    }

    @Override
    public long insert(long max, TransactionContext transaction) {
        long added = buffer.insert(max, true);
        if (added <= 0) return 0;
        // updateSnapshots must run before the amount changes, so the snapshot holds the pre-move
        // amount that an abort puts back.
        updateSnapshots(transaction);
        // The stored amount is set here from the count the buffer reported: amount 40 with 25
        // added is set to 65.
        StorageHooks.energy().setQuietly(buffer, buffer.amount() + added);
        return added;
    }

    @Override
    public long extract(long max, TransactionContext transaction) {
        long removed = buffer.extract(max, true);
        if (removed <= 0) return 0;
        updateSnapshots(transaction);
        StorageHooks.energy().setQuietly(buffer, buffer.amount() - removed);
        return removed;
    }

    @Override
    protected Long createSnapshot() {
        return buffer.amount();
    }

    @Override
    protected void readSnapshot(Long snapshot) {
        StorageHooks.energy().setQuietly(buffer, snapshot);
    }

    @Override
    protected void onFinalCommit() {
        StorageHooks.energy().changed(buffer);
    }
}
