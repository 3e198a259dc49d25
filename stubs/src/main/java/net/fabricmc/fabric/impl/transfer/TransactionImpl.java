// Stand-in for Fabric API's transaction manager: the transactions open on each thread, outermost first. Only
// the innermost may nest, commit or abort. On close its callbacks run: in registration order on commit, in
// reverse on abort, so that undoing goes back from the newest change to the oldest.
package net.fabricmc.fabric.impl.transfer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

import org.jetbrains.annotations.Nullable;

public final class TransactionImpl implements Transaction {
    private static final ThreadLocal<List<TransactionImpl>> OPEN = ThreadLocal.withInitial(ArrayList::new);

    private final List<TransactionImpl> open;
    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean closed;

    private TransactionImpl(List<TransactionImpl> open) {
        this.open = open;
        this.depth = open.size();
        open.add(this);
    }

    public static Transaction openOuter() {
        List<TransactionImpl> open = OPEN.get();
        if (!open.isEmpty()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        return new TransactionImpl(open);
    }

    @Nullable
    public static TransactionImpl current() {
        List<TransactionImpl> open = OPEN.get();
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    /**
     * Only the nesting order is checked here, not the thread, whereas Fabric API throws when a
     * transaction is used from a thread other than the one that opened it.
     */
    private void checkInnermost() {
        if (closed || open.get(open.size() - 1) != this) {
            throw new IllegalStateException("Transaction is closed or has a nested transaction open");
        }
    }

    @Override
    public Transaction openNested() {
        checkInnermost();
        return new TransactionImpl(open);
    }

    @Override
    public int nestingDepth() {
        return depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        if (nestingDepth < 0 || nestingDepth >= open.size()) {
            throw new IndexOutOfBoundsException("No transaction open at depth " + nestingDepth);
        }
        return open.get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback closeCallback) {
        if (closed) throw new IllegalStateException("Transaction is closed");
        closeCallbacks.add(closeCallback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
        if (closed) throw new IllegalStateException("Transaction is closed");
        open.get(0).outerCloseCallbacks.add(outerCloseCallback);
    }

    @Override
    public void commit() {
        close(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (!closed) {
            close(Result.ABORTED);
        }
    }

    private void close(Result result) {
        checkInnermost();
        try {
            for (int i = 0; i < closeCallbacks.size(); i++) {
                int index = result.wasCommitted() ? i : closeCallbacks.size() - 1 - i;
                closeCallbacks.get(index).onClose(this, result);
            }
        } finally {
            closed = true;
            open.remove(depth);
        }
        if (depth == 0) {
            for (int i = 0; i < outerCloseCallbacks.size(); i++) {
                outerCloseCallbacks.get(i).afterOuterClose(result);
            }
        }
    }
}
