package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * The minimal transactional surface a {@link FabricEnergyAccess} needs: a {@link BufferView} for a
 * single buffer, a {@link JoinedView} for a whole group.
 */
public interface EnergyParticipant {

    /**
     * Returns the amount actually moved; the change is undone if the transaction is aborted.
     */
    long insert(long max, TransactionContext transaction);

    long extract(long max, TransactionContext transaction);

    long amount();

    long capacity();

    boolean canInsert();

    boolean canExtract();
}
