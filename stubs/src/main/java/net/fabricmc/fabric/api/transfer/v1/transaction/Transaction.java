// Stand-in for Fabric API's Transaction: transactions nest per thread, commit or abort (closing an uncommitted
// one aborts it), run their close callbacks and, once the outermost closes, its outer close callbacks.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import net.fabricmc.fabric.impl.transfer.TransactionImpl;

import org.jetbrains.annotations.Nullable;

public interface Transaction extends AutoCloseable, TransactionContext {
    /** Throws when a transaction is already open on this thread. */
    static Transaction openOuter() {
        return TransactionImpl.openOuter();
    }

    /** The innermost transaction open on this thread, or null. */
    @Nullable
    static TransactionContext getCurrentUnsafe() {
        return TransactionImpl.current();
    }

    static Transaction openNested(@Nullable TransactionContext maybeParent) {
        return maybeParent == null ? openOuter() : maybeParent.openNested();
    }

    void commit();

    @Override
    void close();
}
