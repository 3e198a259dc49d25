// Stand-in for Fabric API's FluidStorage: the lookups of fluid storages by block and side, and by item in a
// container slot.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class FluidStorage {
    private FluidStorage() {}

    public static final BlockApiLookup<Storage<FluidVariant>, @Nullable class_2350> SIDED =
        BlockApiLookup.get(new class_2960("fabric", "sided_fluid_storage"), Storage.asClass(), class_2350.class);

    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM =
        ItemApiLookup.get(new class_2960("fabric", "fluid_storage"), Storage.asClass(), ContainerItemContext.class);
}
