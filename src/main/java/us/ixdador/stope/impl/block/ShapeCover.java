package us.ixdador.stope.impl.block;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3532;

/**
 * Whether a {@link class_265} covers the whole block area seen from above.
 */
public final class ShapeCover {
    /* Cells narrower than this are rounding noise and are skipped. */
    private static final double EDGE_TOLERANCE = 1.0E-7D;

    private ShapeCover() {
    }

    /*
     * Results by shape. Synchronized because shapes may be asked about from several threads;
     * weak so that discarded shapes are not kept alive.
     */
    private static final Map<class_265, Boolean> KEPT = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Whether {@code shape} leaves no hole anywhere over the block's area, seen from above.
     */
    public static boolean coversFromAbove(class_265 shape) {
        if (shape.method_1110()) {
            return false; // an empty shape covers nothing
        }
        // This is an identity test. A full shape that is a different instance goes through the
        // grid test and is cached.
        if (shape == class_259.method_1077()) {
            return true; // the full block
        }
        // The synchronized map holds its lock while covers runs, so other lookups wait until it is
        // done.
        return KEPT.computeIfAbsent(shape, s -> covers(s.method_1090()));
    }

    /**
     * Whether the boxes, clipped to the block, together cover the block's area: the area is split
     * into a grid at every box edge, and the center of each grid cell must lie under some box.
     */
    static boolean covers(List<class_238> volumes) {
        // E.g. boxes spanning x 0..0.5 and 0.5..1 give xs = 0, 0, 0.5, 0.5, 1, 1. The repeated
        // edges make zero-width cells, which are skipped below.
        double[] xs = edges(volumes, true);
        double[] zs = edges(volumes, false);
        for (int cx = 1; cx < xs.length; cx++) {
            if (xs[cx] - xs[cx - 1] < EDGE_TOLERANCE) {
                continue;
            }

            // Every cell edge is a box edge, so each box covers either the whole cell or none of
            // it. This is why the cell's center decides for the whole cell.
            double mx = (xs[cx] + xs[cx - 1]) / 2;
            for (int cz = 1; cz < zs.length; cz++) {
                if (zs[cz] - zs[cz - 1] < EDGE_TOLERANCE) {
                    continue;
                }

                double mz = (zs[cz] + zs[cz - 1]) / 2;
                if (!anyOver(volumes, mx, mz)) {
                    return false; // a cell with nothing over it is a hole
                }
            }
        }
        return true;
    }

    // the sorted box edges along one axis, clipped to the block, plus the block's own edges
    private static double[] edges(List<class_238> volumes, boolean alongX) {
        // Two edges per box plus the block's 0 and 1. With no boxes the result is [0, 1], which
        // makes one cell that nothing covers.
        double[] edges = new double[volumes.size() * 2 + 2];
        int n = 0;
        edges[n++] = 0.0D;
        edges[n++] = 1.0D;
        for (class_238 v : volumes) {
            // Clamped to 0..1, so a box reaching out of the block adds no cells outside it.
            edges[n++] = class_3532.method_15350(alongX ? v.field_1323 : v.field_1321, 0.0D, 1.0D);
            edges[n++] = class_3532.method_15350(alongX ? v.field_1320 : v.field_1324, 0.0D, 1.0D);
        }
        Arrays.sort(edges);
        return edges;
    }

    /**
     * Whether some box that overlaps the block's height strictly contains the point ({@code x}, {@code z}).
     */
    private static boolean anyOver(List<class_238> volumes, double x, double z) {
        for (class_238 v : volumes) {
            // The comparisons are strict, so a box that only touches the block's height, or only
            // touches the point, does not count. Cell centers never lie on a box edge.
            if (v.field_1325 > 0.0D && v.field_1322 < 1.0D && v.field_1323 < x && x < v.field_1320
                    && v.field_1321 < z && z < v.field_1324) {
                return true;
            }
        }
        return false;
    }
}
