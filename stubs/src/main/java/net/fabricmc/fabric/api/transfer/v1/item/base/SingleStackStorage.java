// Stand-in for Fabric API's SingleStackStorage: a storage of one item stack that subclasses get and set;
// changes are snapshotted (a copy of the stack) and undone when the transaction aborts.
package net.fabricmc.fabric.api.transfer.v1.item.base;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

public abstract class SingleStackStorage extends SnapshotParticipant<class_1799>
        implements SingleSlotStorage<ItemVariant> {
    protected abstract class_1799 getStack();

    protected abstract void setStack(class_1799 stack);

    protected boolean canInsert(ItemVariant variant) {
        return true;
    }

    protected boolean canExtract(ItemVariant variant) {
        return true;
    }

    protected int getCapacity(ItemVariant variant) {
        return variant.getItem().method_7882();
    }

    @Override
    public boolean isResourceBlank() {
        return getStack().method_7960();
    }

    @Override
    public ItemVariant getResource() {
        return ItemVariant.of(getStack());
    }

    @Override
    public long getAmount() {
        return getStack().method_7947();
    }

    @Override
    public long getCapacity() {
        return getCapacity(getResource());
    }

    @Override
    public long insert(ItemVariant variant, long maxAmount, TransactionContext transaction) {
        class_1799 current = getStack();
        // A blank variant, or a negative maxAmount, gives 0 here; Fabric throws
        // IllegalArgumentException for either.
        if (variant.isBlank() || !(current.method_7960() || variant.matches(current)) || !canInsert(variant)) {
            return 0;
        }
        int inserted = (int) Math.min(maxAmount, getCapacity(variant) - current.method_7947());
        if (inserted <= 0) return 0;
        updateSnapshots(transaction);
        setStack(variant.toStack(current.method_7947() + inserted));
        return inserted;
    }

    @Override
    public long extract(ItemVariant variant, long maxAmount, TransactionContext transaction) {
        class_1799 current = getStack();
        // As in insert, a blank variant or negative maxAmount gives 0 instead of Fabric's
        // IllegalArgumentException.
        if (variant.isBlank() || !variant.matches(current) || !canExtract(variant)) return 0;
        int extracted = (int) Math.min(maxAmount, current.method_7947());
        if (extracted <= 0) return 0;
        updateSnapshots(transaction);
        setStack(variant.toStack(current.method_7947() - extracted));
        return extracted;
    }

    @Override
    protected class_1799 createSnapshot() {
        return getStack().method_7972();
    }

    @Override
    protected void readSnapshot(class_1799 snapshot) {
        setStack(snapshot);
    }
}
