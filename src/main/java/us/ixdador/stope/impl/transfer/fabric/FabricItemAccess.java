/*
 * Wraps a fabric item Storage as an ItemAccess. insert offers the whole stack to the storage in
 * one transaction and returns what did not fit. extract walks the views, tests each distinct
 * variant once against the filter, and returns the first non-empty extraction. slots and peek
 * count and index the views in iteration order, so their results follow that order.
 */
package us.ixdador.stope.impl.transfer.fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

import us.ixdador.stope.api.transfer.ItemAccess;

/**
 * An {@link ItemAccess} over a fabric-transfer {@link Storage}<{@link ItemVariant}>. Slots map to
 * the storage's views in iteration order.
 */
final class FabricItemAccess implements ItemAccess {

    private final Storage<ItemVariant> storage;

    FabricItemAccess(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    @Override
    public class_1799 insert(class_1799 stack, boolean simulate) {
        if (stack.method_7960()) return class_1799.field_8037;
        long inserted;
        try (Transaction tx = Tx.open()) {
            inserted = storage.insert(ItemVariant.of(stack), stack.method_7947(), tx);
            if (!simulate) {
                tx.commit();
            }
        }
        // Remainder example: with 64 offered and 40 inserted, 24 are left in the returned stack;
        // 64 or more inserted returns field_8037. With simulate the same remainder is reported
        // even though the transaction aborts.
        int left = stack.method_7947() - (int) inserted;
        return left <= 0 ? class_1799.field_8037 : stack.method_46651(left);
    }

    @Override
    public class_1799 extract(Predicate<class_1799> filter, int max, boolean simulate) {
        if (max <= 0) return class_1799.field_8037;
        // Each variant is tried once; a storage can report the same variant in several views,
        // and extracting it already draws from the whole storage.
        List<ItemVariant> tried = new ArrayList<>();
        for (StorageView<ItemVariant> view : storage) {
            if (view.isResourceBlank() || view.getAmount() <= 0) continue;
            ItemVariant variant = view.getResource();
            if (tried.contains(variant)) continue;
            tried.add(variant);
            // The filter sees a stack of the view's amount, clamped to the int range.
            if (!filter.test(variant.toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE)))) continue;
            long extracted;
            try (Transaction tx = Tx.open()) {
                // One call takes at most max and at most the item's method_7882 value, and it
                // draws from the whole storage rather than from this view.
                extracted = storage.extract(variant, Math.min(max, variant.getItem().method_7882()), tx);
                if (extracted > 0 && !simulate) {
                    tx.commit();
                }
            }
            // A variant that yields nothing lets the loop go on to the next distinct variant.
            if (extracted > 0) {
                return variant.toStack((int) extracted);
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public int slots() {
        int n = 0;
        for (StorageView<ItemVariant> ignored : storage) n++;
        return n;
    }

    @Override
    public class_1799 peek(int slot) {
        // Negative slots fail at once; a slot past the last view fails after the full walk; a
        // blank view yields field_8037.
        if (slot < 0) throw new IndexOutOfBoundsException(slot);
        int i = 0;
        for (StorageView<ItemVariant> view : storage) {
            if (i++ == slot) {
                return view.isResourceBlank() ? class_1799.field_8037
                    : view.getResource().toStack((int) Math.min(view.getAmount(), Integer.MAX_VALUE));
            }
        }
        throw new IndexOutOfBoundsException(slot);
    }
}
