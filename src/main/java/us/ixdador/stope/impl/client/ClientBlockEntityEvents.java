package us.ixdador.stope.impl.client;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.event.ClientBlockEntityCallback;
import us.ixdador.stope.impl.event.Listeners;

/**
 * Fires {@link ClientBlockEntityCallback}.
 * <p>
 * The block entities that listeners were told about are kept in a {@link JoinedSet}, together with the
 * level they belong to, so each one gets exactly one removal event: when it is removed from the level
 * ({@link #removed}), when it is no longer in its chunk after the chunk table is rebuilt
 * ({@link #chunkTableRebuilt}), or when the client level changes ({@link #levelIs}).
 */
public final class ClientBlockEntityEvents {
    private ClientBlockEntityEvents() {
    }

    public static final Listeners<ClientBlockEntityCallback> listeners = new Listeners<>("ClientBlockEntityCallback", new ClientBlockEntityCallback[0]);

    /**
     * The block entities listeners were told about, and the level they are in.
     */
    private static final JoinedSet<class_638, class_2586> joined = new JoinedSet<>();

    public static void init() {
        // Every client tick re-records the current level, so a level change is settled even when
        // no add or remove arrives.
        ClientTicks.listeners.add(() -> levelIs(class_310.method_1551().field_1687));
    }

    public static void added(class_1937 level, class_2586 blockEntity) {
        if (!(level instanceof class_638 clientLevel)) {
            return;
        }
        // While nobody listens, entities are not joined. A listener registered later never hears
        // about entities that were added before it.
        if (listeners.get().length == 0) {
            return; // nobody listens, so nothing needs to be tracked
        }
        if (clientLevel != class_310.method_1551().field_1687) {
            // not the current client level
            return;
        }
        levelIs(clientLevel); // settle a level change before joining the entity
        // Listeners are told only when join returns true.
        if (!joined.join(clientLevel, blockEntity)) {
            return;
        }
        for (ClientBlockEntityCallback l : listeners.get()) {
            try {
                l.onAdded(clientLevel, blockEntity);
            } catch (RuntimeException e) {
                // A failing listener is reported, and the rest still run.
                listeners.failed(l, e);
            }
        }
    }

    public static void removed(class_1937 level, class_2586 blockEntity) {
        if (!(level instanceof class_638 clientLevel)) {
            return;
        }
        if (clientLevel != class_310.method_1551().field_1687) {
            return;
        }
        // An entity that was never joined, or was joined in another level, gets no removal event.
        if (clientLevel == joined.owner() && joined.leave(blockEntity)) {
            left(clientLevel, blockEntity);
        }
    }

    /**
     * The chunk table has just been rebuilt: every joined block entity that is no longer in its
     * chunk is removed.
     */
    public static void chunkTableRebuilt() {
        final class_638 level = joined.owner();
        if (level == null) {
            return;
        }
        // The lost entities are collected first, so their removal events run after the set has
        // been updated.
        List<class_2586> lost = joined.leaveIf(be -> !holds(level, be));
        for (int i = 0; i < lost.size(); i++) {
            left(level, lost.get(i));
        }
    }

    // whether the loaded chunk at the entity's position still holds this very entity there
    private static boolean holds(class_638 level, class_2586 blockEntity) {
        final class_2338 pos = blockEntity.method_11016();
        final class_2818 chunk = level.method_2935().method_2857(class_4076.method_18675(pos.method_10263()), class_4076.method_18675(pos.method_10260()), class_2806.field_12803, false);
        // An unloaded chunk counts as lost. So does a different entity at the same position, since
        // this is an identity test.
        return chunk != null && chunk.method_12214().get(pos) == blockEntity;
    }

    /**
     * Records the current client level; the block entities joined in any other level are removed,
     * with removal events naming the level they were in.
     *
     * @param current the current client level, or null if there is none
     */
    public static void levelIs(@Nullable class_638 current) {
        // Read before leaveUnless, so the removal events name the level the entities were in.
        final class_638 previous = joined.owner();
        // A null current level makes every joined entity leave.
        List<class_2586> left = joined.leaveUnless(current);
        for (int i = 0; i < left.size(); i++) {
            left(previous, left.get(i));
        }
    }

    private static void left(class_638 level, class_2586 blockEntity) {
        for (ClientBlockEntityCallback l : listeners.get()) {
            try {
                l.onRemoved(level, blockEntity);
            } catch (RuntimeException e) {
                listeners.failed(l, e);
            }
        }
    }
}
