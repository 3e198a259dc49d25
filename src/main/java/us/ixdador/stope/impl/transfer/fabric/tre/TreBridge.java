/*
 * Links Stope to Team Reborn Energy in both directions. The find methods look up TRE's block or
 * item EnergyStorage and wrap it in TreAccess. The expose methods register Stope buffers and item
 * specs with TRE's lookups. TransferPlatformImpl calls into this class only when that mod is
 * loaded.
 */
package us.ixdador.stope.impl.transfer.fabric.tre;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyItem;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.impl.transfer.FaceGate;
import us.ixdador.stope.impl.transfer.fabric.BufferView;
import us.ixdador.stope.impl.transfer.fabric.StackSlot;

/**
 * Team Reborn Energy interop.
 */
public final class TreBridge {
    private TreBridge() {}

    @Nullable
    public static EnergyAccess find(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
        EnergyStorage storage = EnergyStorage.SIDED.find(level, pos, side);
        return storage == null ? null : new TreAccess(storage, null);
    }

    @Nullable
    public static EnergyAccess find(class_1799 stack) {
        // The result of method_7972 goes into a StackSlot, which serves as the single-slot
        // container context and is kept by the returned TreAccess.
        StackSlot slot = new StackSlot(stack.method_7972());
        EnergyStorage storage = EnergyStorage.ITEM.find(stack, ContainerItemContext.ofSingleSlot(slot));
        return storage == null ? null : new TreAccess(storage, slot);
    }

    /** Exposes a block entity's energy buffer through TRE, gated per face. */
    public static <T extends class_2586> void exposeBlocks(class_2591<T> type,
            BiFunction<T, class_2350, EnergyBuffer> lookup) {
        EnergyStorage.SIDED.registerForBlockEntity((be, side) -> {
            EnergyBuffer buffer = lookup.apply(be, side);
            if (buffer == null) return null;
            // FaceGate.of may return null for this side; the TreBuffer then leaves the
            // per-direction decisions to FaceGate with that null access.
            return new TreBuffer(BufferView.joined(buffer), FaceGate.of(buffer, side), side);
        }, type);
    }

    /** Registers TRE's simple item energy storage for the item. */
    public static void exposeItem(class_1792 item, EnergyBuffer.ItemSpec spec) {
        // TRE's SimpleEnergyItem keeps the item's energy through the context, bounded by the
        // spec's capacity and its per-call insert and extract limits.
        EnergyStorage.ITEM.registerForItems((stack, context) -> SimpleEnergyItem.createStorage(
                context, spec.capacity(), spec.maxInsert(), spec.maxExtract()), item);
    }
}
