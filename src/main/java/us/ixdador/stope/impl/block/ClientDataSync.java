package us.ixdador.stope.impl.block;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.block.SyncedBlockEntity;

/**
 * Moves {@link SyncedBlockEntity client data} from the server to the players watching a block entity,
 * and applies it on the client when it arrives, either in an update packet or in a chunk's
 * block-entity data.
 */
public final class ClientDataSync {
    private ClientDataSync() {
    }

    // ------------------------------------------------------------------ server side

    /**
     * The entity's client data as a tag, for the client to {@link #apply} when it arrives.
     */
    public static class_2487 updateTag(SyncedBlockEntity blockEntity) {
        // A fresh tag on every call, so only what writeClientData puts in reaches the client, and
        // apply reads it back with readClientData.
        var tag = new class_2487();
        blockEntity.writeClientData(tag);
        return tag;
    }

    /**
     * The packet that carries the same thing after {@link #changed}. It is the whole entity's update
     * packet: {@link class_2622#method_38585} takes the block-entity type and position and asks the
     * entity for the rest.
     */
    public static class_2622 updatePacket(class_2586 blockEntity) {
        return class_2622.method_38585(blockEntity);
    }

    // ------------------------------------------------------------------ client side

    /**
     * Reads client data into the entity, then tells it that new data has arrived.
     */
    public static void apply(SyncedBlockEntity blockEntity, class_2487 tag) {
        // Read first, so onClientData already sees the new values.
        blockEntity.readClientData(tag);
        blockEntity.onClientData();
    }

    /** Reads the packet's client data into a synced entity. False if the entity is not one of ours. */
    public static boolean applyPacket(class_2586 blockEntity, class_2622 packet) {
        if (!(blockEntity instanceof SyncedBlockEntity synced)) {
            return false;
        }
        // A packet without a tag skips apply, so onClientData does not fire, but the packet still
        // counts as handled.
        class_2487 tag = packet.method_11290();
        if (tag != null) {
            apply(synced, tag);
        }
        return true; // even a packet without data was ours to read
    }

    /**
     * Reads a chunk's block-entity data into a synced entity, but only when the entity is of the
     * type the data was written for; data for another type is ignored.
     */
    public static boolean applyChunkData(@Nullable class_2586 blockEntity, class_2591<?> type, class_2487 tag) {
        // A null entity fails the instanceof test, so the result is false. The type check keeps
        // data written for another block-entity type from being read into this one.
        if (!(blockEntity instanceof SyncedBlockEntity synced) || blockEntity.method_11017() != type) {
            return false;
        }
        apply(synced, tag);
        return true;
    }

    // ------------------------------------------------------------------ server side, again

    /**
     * Re-sends an entity's client data. No-op off the server, and when no player is near enough
     * to have the chunk — they get the current data through {@link #updateTag} when the chunk reaches them.
     */
    public static void changed(class_2586 blockEntity) {
        // A null level also fails this test, so an entity outside any level sends nothing.
        if (!(blockEntity.method_10997() instanceof class_3218 level)) {
            return;
        }
        class_2338 pos = blockEntity.method_11016();
        if (!seen(level, pos)) {
            return;
        }
        // notifying listeners with the unchanged state sends the update packet to watching players
        class_2680 state = blockEntity.method_11010();
        // The same state is passed as both old and new, so the world does not change; only the
        // notification is sent.
        level.method_8413(pos, state, state, 2);
    }

    // whether any player's chunk is within the view distance (at least 2) plus one of the block's chunk
    private static boolean seen(class_3218 level, class_2338 pos) {
        // With no players, return before the server's view distance is read.
        List<class_3222> players = level.method_18456();
        if (players.isEmpty()) {
            return false;
        }
        // E.g. a view distance of 10 gives 11, and a view distance of 0 or 1 gives 3.
        int range = Math.max(level.method_8503().method_3760().method_14568(), 2) + 1;
        // The arithmetic shift rounds down, so x = -1 gives chunk -1 and x = 17 gives chunk 1.
        // Dividing by 16 would put -1 in chunk 0.
        int cx = pos.method_10263() >> 4;
        int cz = pos.method_10260() >> 4;
        for (int i = 0, n = players.size(); i < n; i++) {
            class_1923 at = players.get(i).method_31476();
            // A square, not a circle: with range 11, a player in chunk (0, 0) sees chunk (11, -11)
            // but not chunk (12, 0).
            if (Math.abs(at.field_9181 - cx) <= range && Math.abs(at.field_9180 - cz) <= range) {
                return true;
            }
        }
        return false;
    }
}
