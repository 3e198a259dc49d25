// Stand-in for Minecraft 1.20.1's WorldChunk (yarn net.minecraft.world.chunk.WorldChunk): keeps the chunk's block
// states by position (absent = air) and its block entities, making, replacing and removing block entities as
// the block there changes. Lighting, heightmaps and ticking are not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_2818 extends class_2791 {
    private final class_1937 world;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    /**
     * The chunk position argument is dropped in this stub, unlike the game's chunk, which keeps it
     * as its own position.
     */
    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
    }

    public class_1937 method_12200() {
        return world;
    }

    @Override
    public int method_31605() {
        return world.method_31605();
    }

    @Override
    public int method_31607() {
        return world.method_31607();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    // the previous state, or null when the state was already there
    @Nullable
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        // The moved flag is unused, and the game's hooks here are left out: onStateReplaced on the
        // old state and onBlockAdded on the new one.
        class_2338 at = pos.method_10062();
        class_2680 old = method_8320(at);
        if (old == state) {
            return null;
        }
        if (state.method_26215()) {
            states.remove(at);
        } else {
            states.put(at, state);
        }
        if (old.method_26204() != state.method_26204()) {
            method_12041(at);
        }
        class_2586 blockEntity = blockEntities.get(at);
        if (blockEntity != null) {
            blockEntity.method_31664(state);
        } else {
            method_12201(at, class_2819.field_12860);
        }
        return old;
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        // A missing block entity is made at once here, while the game's getBlockEntity(pos) only
        // checks and never makes one.
        return method_12201(pos, class_2819.field_12860);
    }

    @Nullable
    public class_2586 method_12201(class_2338 pos, class_2819 creationType) {
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity == null && creationType == class_2819.field_12860) {
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                blockEntity = provider.method_10123(pos.method_10062(), state);
                if (blockEntity != null) {
                    method_12007(blockEntity);
                }
            }
        }
        return blockEntity;
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }

    @Override
    public void method_12007(class_2586 blockEntity) {
        class_2338 at = blockEntity.method_11016();
        if (!(method_8320(at).method_26204() instanceof class_2343)) {
            return;
        }
        blockEntity.method_31662(world);
        blockEntity.method_10996();
        class_2586 old = blockEntities.put(at, blockEntity);
        if (old != null && old != blockEntity) {
            old.method_11012();
        }
    }

    public void method_12041(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.method_11012();
        }
    }

    // reads a block entity's data as it arrives with the chunk on the client
    void method_31716(class_2338 pos, class_2591<?> type, @Nullable class_2487 nbt) {
        class_2586 blockEntity = method_12201(pos, class_2819.field_12860);
        if (blockEntity != null && nbt != null && blockEntity.method_11017() == type) {
            blockEntity.method_11014(nbt);
        }
    }

    public enum class_2819 {
        field_12860
    }
}
