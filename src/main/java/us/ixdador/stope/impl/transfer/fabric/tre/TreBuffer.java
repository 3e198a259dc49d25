/*
 * Presents a joined EnergyBuffer view as a TRE EnergyStorage for one block face. Each insert or
 * extract first asks FaceGate whether the face allows that direction and returns 0 if it does not;
 * otherwise it delegates to the view within the caller's transaction. Amount and capacity always
 * come from the view unchanged.
 */
package us.ixdador.stope.impl.transfer.fabric.tre;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;

import us.ixdador.stope.api.transfer.FaceAccess;
import us.ixdador.stope.impl.transfer.FaceGate;
import us.ixdador.stope.impl.transfer.fabric.EnergyParticipant;

/** A {@link us.ixdador.stope.api.transfer.EnergyBuffer} as a Team Reborn Energy block face. */
record TreBuffer(EnergyParticipant view, @Nullable FaceAccess access, @Nullable class_2350 side) implements EnergyStorage {

    @Override
    public long insert(long maxAmount, TransactionContext transaction) {
        return insertsHere() ? view.insert(maxAmount, transaction) : 0L;
    }

    @Override
    public long extract(long maxAmount, TransactionContext transaction) {
        return extractsHere() ? view.extract(maxAmount, transaction) : 0L;
    }

    private boolean insertsHere() {
        return FaceGate.inserts(access, side);
    }

    private boolean extractsHere() {
        return FaceGate.extracts(access, side);
    }

    @Override
    public long getAmount() {
        return view.amount();
    }

    @Override
    public long getCapacity() {
        return view.capacity();
    }

    // A gated-out direction reports unsupported.

    @Override
    public boolean supportsInsertion() {
        // Both the view and the face must allow the direction, so TRE callers that check for
        // support first will skip a blocked face.
        return view.canInsert() && insertsHere();
    }

    @Override
    public boolean supportsExtraction() {
        return view.canExtract() && extractsHere();
    }
}
