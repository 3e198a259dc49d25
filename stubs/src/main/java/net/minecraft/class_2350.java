// Stand-in for Minecraft 1.20.1's Direction (yarn net.minecraft.util.math.Direction): the six directions in the
// game's order with their axis, axis direction and unit offsets, for real.
package net.minecraft;

public enum class_2350 {
    field_11033(class_2351.field_11052, class_2352.field_11060, 0, -1, 0),
    field_11036(class_2351.field_11052, class_2352.field_11056, 0, 1, 0),
    field_11043(class_2351.field_11051, class_2352.field_11060, 0, 0, -1),
    field_11035(class_2351.field_11051, class_2352.field_11056, 0, 0, 1),
    field_11039(class_2351.field_11048, class_2352.field_11060, -1, 0, 0),
    field_11034(class_2351.field_11048, class_2352.field_11056, 1, 0, 0);

    private final class_2351 axis;
    private final class_2352 direction;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(class_2351 axis, class_2352 direction, int offsetX, int offsetY, int offsetZ) {
        this.axis = axis;
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** The direction that points most along the vector; NORTH when none points along it at all. */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        double most = Float.MIN_VALUE;
        for (class_2350 each : values()) {
            double along = x * each.offsetX + y * each.offsetY + z * each.offsetZ;
            if (along > most) {
                most = along;
                best = each;
            }
        }
        return best;
    }

    public int method_10146() {
        return ordinal();
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return direction;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10164() {
        return offsetY;
    }

    public int method_10165() {
        return offsetZ;
    }

    public enum class_2351 {
        field_11048,
        field_11052,
        field_11051;

        /** Picks the value that lies along this axis. */
        public double method_10172(double x, double y, double z) {
            return switch (this) {
                case field_11048 -> x;
                case field_11052 -> y;
                case field_11051 -> z;
            };
        }
    }

    public enum class_2352 {
        field_11056,
        field_11060
    }
}
