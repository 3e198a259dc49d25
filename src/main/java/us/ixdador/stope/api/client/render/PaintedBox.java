package us.ixdador.stope.api.client.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2680;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.client.BlockTints;
import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.client.PaintedFaces;
import us.ixdador.stope.impl.client.PaintedModels;

/**
 * A box inside a block, drawn in whatever paint fills each of its slots, optionally with a hole.
 *
 * <pre>{@code
 * public static final PaintedBox SURFACE = PaintedBox.of(box(0, 0, 0, 16, 10, 16))
 *         .withHole(box(4, 0, 4, 12, 10, 12));
 * }</pre>
 */
@ApiStatus.Experimental
public final class PaintedBox {
    /** Paint slots a painted block can hold. */
    public static final int SLOTS = 16;

    /**
     * Each built model is kept with the paint model it came from, so a changed paint model can be
     * detected.
     */
    private record Painted(class_1087 source, class_1087 model) {}

    private final class_238 box;
    @Nullable private final class_238 hole;

    /**
     * The box's faces, computed once, and per slot a cache of painted models keyed by paint.
     */
    private final List<PaintedFaces.Face> faces;
    /**
     * There is one map per slot because the same paint builds a different model in each slot.
     */
    private final List<Map<class_2680, Painted>> bySlot;

    private PaintedBox(class_238 box, @Nullable class_238 hole) {
        this.box = box;
        this.hole = hole;
        // The faces are computed once per box and hole and copied into a fixed list.
        this.faces = List.copyOf(PaintedFaces.of(box, hole));

        List<Map<class_2680, Painted>> slots = new ArrayList<>(SLOTS);
        // Concurrent maps let model be called from several threads without corrupting the cache.
        // Two callers may both build, and the last put wins.
        for (int i = 0; i < SLOTS; i++) slots.add(new ConcurrentHashMap<>());
        this.bySlot = List.copyOf(slots);
    }

    public static PaintedBox of(class_238 box) {
        return new PaintedBox(checked(box, "box"), null);
    }

    /**
     * A copy of this box with {@code hole} left open.
     */
    public PaintedBox withHole(class_238 hole) {
        // The box is not rechecked because it passed when this PaintedBox was made. A new hole
        // replaces any earlier one.
        return new PaintedBox(box, checked(hole, "hole"));
    }

    /**
     * The model to draw for {@code slot} holding {@code paint}. The box's faces are only used
     * when the paint renders as a model.
     */
    public class_1087 model(class_2680 paint, int slot) {
        Objects.requireNonNull(paint, "paint");
        // Slots run 0 to 15, so 16 or -1 throws.
        if (slot < 0 || slot >= SLOTS) {
            throw new IllegalArgumentException("slot " + slot + " is outside 0 to " + (SLOTS - 1));
        }

        // Rebuilt when the paint's own model has changed since it was cached.
        class_1087 source = PaintedModels.paintModel(paint);
        Map<class_2680, Painted> models = bySlot.get(slot);
        Painted painted = models.get(paint);
        // This is a reference comparison: the entry is rebuilt only when the paint model is a
        // different object.
        if (painted == null || painted.source() != source) {
            painted = new Painted(source,
                    ClientPlatform.paintedModel(
                            paint,
                            source,
                            paint.method_26217() == class_2464.field_11458 ? faces : List.of(),
                            slot));
            models.put(paint, painted);
        }
        return painted.model();
    }

    /** Wires {@code block}'s slots to whatever paints them. */
    public static void tint(Supplier<? extends class_2248> block, PaintSource source) {
        Objects.requireNonNull(block, "block");
        Objects.requireNonNull(source, "source");
        BlockTints.paint(block, source);
    }

    private static class_238 checked(class_238 box, String name) {
        Objects.requireNonNull(box, name);
        // The first three coordinates may not be below 0 and the last three may not exceed 1. The
        // same rule applies to a hole.
        if (box.field_1323 < 0 || box.field_1322 < 0 || box.field_1321 < 0
                || box.field_1320 > 1 || box.field_1325 > 1 || box.field_1324 > 1) {
            throw new IllegalArgumentException(name + " " + box + " leaves the block");
        }
        // All three extents must be positive, so a flat or inverted box is refused.
        if (box.method_17939() <= 0 || box.method_17940() <= 0 || box.method_17941() <= 0) {
            throw new IllegalArgumentException(name + " " + box + " is empty");
        }
        return box;
    }

    @Override
    public String toString() {
        return "PaintedBox[" + box + (hole == null ? "" : ", hole " + hole) + "]";
    }
}
