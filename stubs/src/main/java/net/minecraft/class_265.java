// Stand-in for Minecraft 1.20.1's VoxelShape (yarn net.minecraft.util.shape.VoxelShape): a shape kept as its
// list of boxes (in block coordinates), with its extent and a real ray-cast against those boxes.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_265 {
    private static final double MIN_RAY = 1.0E-7D;

    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() {
        return boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public double method_1105(class_2350.class_2351 axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 box : boxes) {
            max = Math.max(max, box.method_990(axis));
        }
        return max;
    }

    /** The first hit of the segment from start to end on this shape placed at pos, or null. */
    public @Nullable class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {
        class_243 ray = end.method_1020(start);
        if (boxes.isEmpty() || ray.field_1352 * ray.field_1352 + ray.field_1351 * ray.field_1351 + ray.field_1350 * ray.field_1350 < MIN_RAY) {
            return null;
        }
        double[] from = {start.field_1352 - pos.method_10263(), start.field_1351 - pos.method_10264(), start.field_1350 - pos.method_10260()};
        double[] along = {ray.field_1352, ray.field_1351, ray.field_1350};
        double[] nudged = {from[0] + along[0] * 0.001D, from[1] + along[1] * 0.001D, from[2] + along[2] * 0.001D};
        for (class_238 box : boxes) {
            if (contains(box, nudged)) {
                class_243 inside = start.method_1019(ray.method_1021(0.001D));
                return new class_3965(inside, class_2350.method_10142(ray.field_1352, ray.field_1351, ray.field_1350).method_10153(), pos, true);
            }
        }
        double bestTime = Double.POSITIVE_INFINITY;
        class_2350 bestSide = null;
        for (class_238 box : boxes) {
            double enter = Double.NEGATIVE_INFINITY;
            double exit = Double.POSITIVE_INFINITY;
            class_2350 side = null;
            boolean missed = false;
            for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
                int i = axis.ordinal();
                double min = box.method_1001(axis);
                double max = box.method_990(axis);
                if (along[i] == 0.0D) {
                    missed |= from[i] < min || from[i] > max;
                    continue;
                }
                double near = ((along[i] > 0 ? min : max) - from[i]) / along[i];
                double far = ((along[i] > 0 ? max : min) - from[i]) / along[i];
                if (near > enter) {
                    enter = near;
                    side = faceOf(axis, along[i] > 0);
                }
                exit = Math.min(exit, far);
            }
            // Accepts an entry time of exactly 0 or exactly 1 and gives no slack at face edges. So
            // a segment that starts or ends on a face, or grazes an edge, can get a different
            // result than in Minecraft. Minecraft's box ray-cast takes only times strictly between
            // 0 and 1 and allows 1.0E-7 of slack beyond each face.
            if (!missed && side != null && enter <= exit && enter >= 0.0D && enter <= 1.0D && enter < bestTime) {
                bestTime = enter;
                bestSide = side;
            }
        }
        return bestSide == null ? null : new class_3965(start.method_1019(ray.method_1021(bestTime)), bestSide, pos, false);
    }

    private static boolean contains(class_238 box, double[] point) {
        return point[0] >= box.field_1323 && point[0] < box.field_1320
            && point[1] >= box.field_1322 && point[1] < box.field_1325
            && point[2] >= box.field_1321 && point[2] < box.field_1324;
    }

    // the face a ray enters through when it runs along the axis, toward positive or negative
    private static class_2350 faceOf(class_2350.class_2351 axis, boolean towardPositive) {
        return switch (axis) {
            case field_11048 -> towardPositive ? class_2350.field_11039 : class_2350.field_11034;
            case field_11052 -> towardPositive ? class_2350.field_11033 : class_2350.field_11036;
            case field_11051 -> towardPositive ? class_2350.field_11043 : class_2350.field_11035;
        };
    }
}
