// Stand-in for Team Reborn Energy's SimpleEnergyItem, as far as createStorage: an item's energy kept as a
// long under "energy" in its stack's NBT, moved by swapping one item of the context for a copy holding the
// new amount, within the transaction.
package team.reborn.energy.api.base;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import team.reborn.energy.api.EnergyStorage;

public interface SimpleEnergyItem {
    String ENERGY_KEY = "energy";

    static EnergyStorage createStorage(ContainerItemContext context, long capacity, long maxInsert, long maxExtract) {
        return new EnergyStorage() {
            @Override
            public boolean supportsInsertion() {
                return maxInsert > 0;
            }

            // A negative maxAmount gives 0 here and in extract; Team Reborn Energy's storage
            // rejects it with an exception first.
            @Override
            public long insert(long maxAmount, TransactionContext transaction) {
                long stored = getAmount();
                long inserted = Math.min(Math.min(maxAmount, maxInsert), capacity - stored);
                return inserted > 0 && store(stored + inserted, transaction) ? inserted : 0;
            }

            @Override
            public boolean supportsExtraction() {
                return maxExtract > 0;
            }

            @Override
            public long extract(long maxAmount, TransactionContext transaction) {
                long stored = getAmount();
                long extracted = Math.min(Math.min(maxAmount, maxExtract), stored);
                return extracted > 0 && store(stored - extracted, transaction) ? extracted : 0;
            }

            @Override
            public long getAmount() {
                class_2487 tag = context.getItemVariant().toStack().method_7969();
                return tag == null ? 0 : tag.method_10537(ENERGY_KEY);
            }

            @Override
            public long getCapacity() {
                return capacity;
            }

            private boolean store(long amount, TransactionContext transaction) {
                class_1799 changed = context.getItemVariant().toStack();
                changed.method_7948().method_10544(ENERGY_KEY, amount);
                return context.exchange(ItemVariant.of(changed), 1, transaction) == 1;
            }
        };
    }
}
