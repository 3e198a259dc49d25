/*
 * Opens a Fabric transaction nested inside the thread's current one, or a top-level one when none
 * is open.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

/** A nested transaction. */
public final class Tx {
    private Tx() {}

    public static Transaction open() {
        return Transaction.openNested(Transaction.getCurrentUnsafe());
    }
}
