package us.ixdador.stope.api.block;

import java.util.Objects;

import net.minecraft.class_2586;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.block.ClientDataSync;

/**
 * Server side of the {@link SyncedBlockEntity} flow.
 */
@ApiStatus.Experimental
public final class BlockEntitySync {

    private BlockEntitySync() {}

    /**
     * Call after changing synced fields. Passing a block entity that does not implement
     * {@link SyncedBlockEntity} is a coding mistake, hence the exception over a silent no-op.
     */
    public static void changed(class_2586 blockEntity) {
        Objects.requireNonNull(blockEntity, "blockEntity");
        // The check runs before ClientDataSync sees the block entity. The message gives the class
        // and position so the offending block can be found.
        if (!(blockEntity instanceof SyncedBlockEntity)) {
            throw new IllegalArgumentException(blockEntity.getClass().getName()
                    + " at " + blockEntity.method_11016().method_23854()
                    + " does not implement SyncedBlockEntity");
        }
        ClientDataSync.changed(blockEntity);
    }
}
