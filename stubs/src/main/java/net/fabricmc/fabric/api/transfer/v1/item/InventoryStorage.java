// Stand-in for Fabric API's InventoryStorage: an item storage over a game inventory (class_1263), one slot
// storage per inventory slot, or per slot a class_1278 exposes on the given side, with its insert and extract
// rules. Insertion fills slots holding the item first, then empty ones; each change is set on the inventory
// inside the transaction, undone on abort, and marked dirty when the outermost transaction commits.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.base.SingleStackStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public interface InventoryStorage extends Storage<ItemVariant> {
    /**
     * Each call builds a new wrapper whose slot list is fixed at that moment, whereas Fabric API
     * hands back a cached wrapper per inventory.
     */
    static InventoryStorage of(class_1263 inventory, @Nullable class_2350 side) {
        List<SingleSlotStorage<ItemVariant>> slots = new ArrayList<>();
        if (side != null && inventory instanceof class_1278 sided) {
            for (int index : sided.method_5494(side)) slots.add(new Slot(inventory, index, side));
        } else {
            for (int index = 0; index < inventory.method_5439(); index++) slots.add(new Slot(inventory, index, null));
        }
        List<SingleSlotStorage<ItemVariant>> kept = List.copyOf(slots);
        return new InventoryStorage() {
            @Override
            public List<SingleSlotStorage<ItemVariant>> getSlots() {
                return kept;
            }
        };
    }

    List<SingleSlotStorage<ItemVariant>> getSlots();

    @Override
    default long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long inserted = 0;
        for (boolean holding : new boolean[] {true, false}) {
            for (SingleSlotStorage<ItemVariant> slot : getSlots()) {
                if (inserted < maxAmount && slot.isResourceBlank() != holding) {
                    inserted += slot.insert(resource, maxAmount - inserted, transaction);
                }
            }
        }
        return inserted;
    }

    @Override
    default long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        long extracted = 0;
        for (SingleSlotStorage<ItemVariant> slot : getSlots()) {
            if (extracted < maxAmount) extracted += slot.extract(resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    default Iterator<StorageView<ItemVariant>> iterator() {
        return List.<StorageView<ItemVariant>>copyOf(getSlots()).iterator();
    }

    final class Slot extends SingleStackStorage {
        private final class_1263 inventory;
        private final int index;
        @Nullable
        private final class_2350 side;

        private Slot(class_1263 inventory, int index, @Nullable class_2350 side) {
            this.inventory = inventory;
            this.index = index;
            this.side = side;
        }

        @Override
        protected class_1799 getStack() {
            return inventory.method_5438(index);
        }

        @Override
        protected void setStack(class_1799 stack) {
            inventory.method_5447(index, stack);
        }

        @Override
        protected boolean canInsert(ItemVariant variant) {
            class_1799 stack = variant.toStack();
            return inventory.method_5437(index, stack)
                && (side == null || ((class_1278) inventory).method_5492(index, stack, side));
        }

        @Override
        protected boolean canExtract(ItemVariant variant) {
            return side == null || ((class_1278) inventory).method_5493(index, variant.toStack(), side);
        }

        @Override
        protected int getCapacity(ItemVariant variant) {
            return Math.min(inventory.method_5444(), variant.getItem().method_7882());
        }

        /**
         * Each changed slot calls method_5431 on the final commit, so a transaction that changes
         * three slots marks the inventory dirty three times; Fabric API marks it once per
         * transaction.
         */
        @Override
        protected void onFinalCommit() {
            inventory.method_5431();
        }
    }
}
