// Stand-in for Team Reborn Energy's EnergyStorage: an energy buffer that moves energy within a transaction,
// and the lookups that find one on a block face (SIDED) or in an item (ITEM), both under teamreborn:energy.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, @Nullable class_2350> SIDED =
            BlockApiLookup.get(new class_2960("teamreborn", "energy"), EnergyStorage.class, class_2350.class);
    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM =
            ItemApiLookup.get(new class_2960("teamreborn", "energy"), EnergyStorage.class, ContainerItemContext.class);

    /**
     * This is abstract here, while the library's interface defaults both supportsInsertion and
     * supportsExtraction to true.
     */
    boolean supportsInsertion();

    long insert(long maxAmount, TransactionContext transaction);

    boolean supportsExtraction();

    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();

    long getCapacity();
}
