// Stand-in for Fabric API's ContainerItemContext: the slot holding the item a storage is asked about; changes
// to the item go into that slot inside the transaction. ofSingleSlot has no other slots and no overflow.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

@FunctionalInterface
public interface ContainerItemContext {
    static ContainerItemContext ofSingleSlot(SingleSlotStorage<ItemVariant> slot) {
        return () -> slot;
    }

    SingleSlotStorage<ItemVariant> getMainSlot();

    default ItemVariant getItemVariant() {
        return getMainSlot().getResource();
    }

    default long getAmount() {
        return getMainSlot().getAmount();
    }

    default long insert(ItemVariant item, long maxAmount, TransactionContext transaction) {
        return getMainSlot().insert(item, maxAmount, transaction);
    }

    default long extract(ItemVariant item, long maxAmount, TransactionContext transaction) {
        return getMainSlot().extract(item, maxAmount, transaction);
    }

    /** Swaps up to {@code maxAmount} of the current item for {@code newVariant}; all or nothing. */
    default long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        // Unlike Fabric, a blank newVariant or negative maxAmount is not rejected here; Fabric
        // throws IllegalArgumentException.
        try (Transaction nested = transaction.openNested()) {
            long extracted = extract(getItemVariant(), maxAmount, nested);
            if (insert(newVariant, extracted, nested) == extracted) {
                nested.commit();
                return extracted;
            }
        }
        return 0;
    }
}
