package us.ixdador.stope.impl.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_322;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.render.MimicSource;
import us.ixdador.stope.api.client.render.PaintSource;

/**
 * The one {@link class_322} that tints the faces of blocks registered with a {@link MimicSource mimic}
 * or a {@link PaintSource paint}.
 */
public final class BlockTints {
    private BlockTints() {
    }

    private record Entry<S>(Supplier<? extends class_2248> block, S source) {
    }

    /*
     * In order of registration; a later entry for the same block wins.
     */
    private static final List<Entry<MimicSource>> MIMICS = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write, so byBlock can iterate a list while another entry is being added.
     */
    private static final List<Entry<PaintSource>> PAINTS = new CopyOnWriteArrayList<>();
    /*
     * Lookup tables built from the lists on first use and dropped whenever their list grows. Volatile
     * because the color provider may be asked from render threads.
     */
    @Nullable
    private static volatile Map<class_2248, MimicSource> mimicByBlock;
    @Nullable
    private static volatile Map<class_2248, PaintSource> paintByBlock;

    /**
     * One provider is shared by every registered block, and the block is looked up on each call.
     * Painted tint indices use only the paint table and all other indices use only the mimic
     * table. A block missing from the table that is consulted is tinted white.
     */
    private static final class_322 COLOR = (state, level, pos, tintIndex) -> {
        if (level == null || pos == null) {
            return -1; // no world position to tint from: white
        }
        if (PaintedModels.isPainted(tintIndex)) {
            PaintSource paint = paints().get(state.method_26204());
            return paint == null ? -1 : PaintedModels.paintColor(paint, level, pos, tintIndex);
        }
        MimicSource mimic = mimics().get(state.method_26204());
        return mimic == null ? -1 : Mimics.mimicColor(mimic, level, pos, tintIndex);
    };

    public static synchronized void mimic(Supplier<? extends class_2248> block, MimicSource source) {
        MIMICS.add(new Entry<>(block, source));
        // Cleared after the add, so a lookup that follows rebuilds the table with the new entry.
        mimicByBlock = null;
        ClientPlatform.blockColor(block, COLOR);
    }

    public static synchronized void paint(Supplier<? extends class_2248> block, PaintSource source) {
        PAINTS.add(new Entry<>(block, source));
        paintByBlock = null;
        ClientPlatform.blockColor(block, COLOR);
    }

    private static Map<class_2248, MimicSource> mimics() {
        // The volatile field is read once, so a concurrent clear cannot make this return null.
        Map<class_2248, MimicSource> known = mimicByBlock;
        if (known == null) {
            // Built under the lock the registrations take, so a clear is never overwritten by an older table.
            synchronized (BlockTints.class) {
                known = byBlock(MIMICS);
                mimicByBlock = known;
            }
        }
        return known;
    }

    private static Map<class_2248, PaintSource> paints() {
        Map<class_2248, PaintSource> known = paintByBlock;
        if (known == null) {
            synchronized (BlockTints.class) {
                known = byBlock(PAINTS);
                paintByBlock = known;
            }
        }
        return known;
    }

    /*
     * A block registered twice maps to its last entry. The block suppliers are only resolved here,
     * when a face is first tinted.
     */
    private static <S> Map<class_2248, S> byBlock(List<Entry<S>> entries) {
        Map<class_2248, S> out = new HashMap<>();
        for (Entry<S> e : entries) {
            // HashMap keeps the last put for a repeated block. Map.copyOf then throws if a
            // supplier returned null or a source is null.
            out.put(e.block().get(), e.source());
        }
        // An immutable copy, so readers share a table nobody can change.
        return Map.copyOf(out);
    }

    /**
     * Forgets every registration and lookup table.
     */
    static void clear() {
        MIMICS.clear();
        PAINTS.clear();
        mimicByBlock = null;
        paintByBlock = null;
    }
}
