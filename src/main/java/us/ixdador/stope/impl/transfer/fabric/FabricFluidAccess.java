/*
 * Bridges millibucket-based FluidAccess calls onto a droplet-based fabric Storage. fill and
 * drain(FluidAmount) convert the request to droplets and run it through moveWhole, which opens an
 * outer transaction and a nested attempt. When the first result is fractional, it falls back to a
 * second nested move at the largest whole-millibucket amount. drain(long) picks the first view
 * holding at least one millibucket and drains its variant. Tank queries walk the storage's views
 * by iteration index, and container returns the optional StackSlot's stack.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.FluidAccess;
import us.ixdador.stope.api.transfer.FluidAmount;

/**
 * A {@link FluidAccess} over a fabric-transfer {@link Storage}<{@link FluidVariant}>. Amounts are
 * in millibuckets; fabric droplets are 1/81 bucket, so every movement is whole millibuckets —
 * a move that yields a fractional millibucket is retried at the whole-millibucket amount in a
 * nested transaction.
 */
public final class FabricFluidAccess implements FluidAccess {

    static final long DROPLETS_PER_MB = 81;

    private final Storage<FluidVariant> storage;
    @Nullable
    private final StackSlot slot;

    FabricFluidAccess(Storage<FluidVariant> storage, @Nullable StackSlot slot) {
        this.storage = storage;
        this.slot = slot;
    }

    public static FluidVariant variant(FluidAmount amount) {
        return FluidVariant.of(amount.fluid(), amount.tag());
    }

    static FluidAmount amount(FluidVariant variant, long droplets) {
        // Integer division drops fractional millibuckets: 200 droplets give 2 mb, and anything
        // under 81 droplets, or a blank variant, gives FluidAmount.EMPTY.
        long mb = droplets / DROPLETS_PER_MB;
        return variant.isBlank() || mb <= 0 ? FluidAmount.EMPTY
            : new FluidAmount(variant.getFluid(), variant.copyNbt(), mb);
    }

    @FunctionalInterface
    private interface Move {
        long move(long droplets, TransactionContext transaction);
    }

    /**
     * Runs {@code op} for {@code mb} millibuckets in its own transaction, committing only a
     * whole-millibucket result. {@code simulate} rolls everything back.
     */
    private static long moveWhole(Move op, long mb, boolean simulate) {
        if (mb <= 0) return 0;
        // Clamping keeps mb * DROPLETS_PER_MB from overflowing a long.
        mb = Math.min(mb, Long.MAX_VALUE / DROPLETS_PER_MB);
        try (Transaction tx = Tx.open()) {
            long moved;
            try (Transaction attempt = tx.openNested()) {
                moved = op.move(mb * DROPLETS_PER_MB, attempt);
                // A fractional attempt is left uncommitted, so closing it aborts that move.
                if (moved % DROPLETS_PER_MB == 0) {
                    attempt.commit();
                }
            }
            if (moved % DROPLETS_PER_MB != 0) {
                // Worked case: mb 10 asks for 810 droplets; if 500 move, 500 % 81 = 14, so whole =
                // 6 * 81 = 486 is retried and 6 is returned.
                long whole = moved / DROPLETS_PER_MB * DROPLETS_PER_MB;
                if (whole == 0) return 0;
                try (Transaction retry = tx.openNested()) {
                    moved = op.move(whole, retry);
                    // If the retry does not move exactly the whole amount, returning here leaves
                    // the outer transaction uncommitted, so nothing moves.
                    if (moved != whole) return 0;
                    retry.commit();
                }
            }
            // With simulate, the outer transaction closes uncommitted and rolls back both nested
            // moves.
            if (!simulate) {
                tx.commit();
            }
            return moved / DROPLETS_PER_MB;
        }
    }

    @Override
    public long fill(FluidAmount resource, boolean simulate) {
        if (resource.isEmpty()) return 0;
        FluidVariant variant = variant(resource);
        return moveWhole((droplets, tx) -> storage.insert(variant, droplets, tx), resource.mb(), simulate);
    }

    @Override
    public FluidAmount drain(FluidAmount resource, boolean simulate) {
        if (resource.isEmpty()) return FluidAmount.EMPTY;
        FluidVariant variant = variant(resource);
        long mb = moveWhole((droplets, tx) -> storage.extract(variant, droplets, tx), resource.mb(), simulate);
        return mb == 0 ? FluidAmount.EMPTY : resource.withMb(mb);
    }

    @Override
    public FluidAmount drain(long maxMb, boolean simulate) {
        for (StorageView<FluidVariant> view : storage) {
            if (view.isResourceBlank() || view.getAmount() < DROPLETS_PER_MB) continue;
            FluidAmount found = amount(view.getResource(), view.getAmount());
            // Only the first qualifying view is used; a negative maxMb becomes 0, which moves
            // nothing and yields EMPTY.
            return drain(found.withMb(Math.max(0, maxMb)), simulate);
        }
        return FluidAmount.EMPTY;
    }

    @Override
    public int tanks() {
        int n = 0;
        for (StorageView<FluidVariant> ignored : storage) n++;
        return n;
    }

    @Override
    public FluidAmount contents(int tank) {
        StorageView<FluidVariant> view = view(tank);
        return amount(view.getResource(), view.getAmount());
    }

    @Override
    public long capacity(int tank) {
        // Capacity is floored to whole millibuckets.
        return view(tank).getCapacity() / DROPLETS_PER_MB;
    }

    @Override
    public class_1799 container() {
        return slot == null ? class_1799.field_8037 : slot.stack();
    }

    private StorageView<FluidVariant> view(int tank) {
        // Negative indexes and indexes past the last view both end in IndexOutOfBoundsException.
        if (tank >= 0) {
            int i = 0;
            for (StorageView<FluidVariant> view : storage) {
                if (i++ == tank) return view;
            }
        }
        throw new IndexOutOfBoundsException(tank);
    }
}
