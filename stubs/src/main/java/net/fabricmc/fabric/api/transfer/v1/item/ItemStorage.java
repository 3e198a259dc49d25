// Stand-in for Fabric API's ItemStorage: the lookup of item storages by block and side.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ItemStorage {
    private ItemStorage() {}

    public static final BlockApiLookup<Storage<ItemVariant>, @Nullable class_2350> SIDED =
        BlockApiLookup.get(new class_2960("fabric", "sided_item_storage"), Storage.asClass(), class_2350.class);
}
