package us.ixdador.stope.impl.group;

/**
 * Geometry of a line of fire: whether a line segment passes an animal,
 * measured horizontally against the segment and vertically against the
 * animal's span.
 */
public final class LineMath {

    /**
     * A degenerate line (both ends on one spot) intersects nothing.
     */
    private static final double MIN_LENGTH_SQ = 1.0e-6;

    private LineMath() {}

    /**
     * Whether segment {@code a→b} passes the animal centred at
     * ({@code cx}, {@code cz}) within {@code reach} horizontally, strictly
     * between the endpoints, at a height within {@code width} of the span
     * {@code minY}..{@code maxY}.
     */
    public static boolean blocks(double ax, double ay, double az, double bx, double by, double bz,
                                 double cx, double cz, double minY, double maxY, double reach, double width) {
        double dx = bx - ax;
        double dz = bz - az;
        double len2 = dx * dx + dz * dz;
        if (len2 < MIN_LENGTH_SQ) return false;
        // Fraction along the segment of the point nearest the centre: 0 at a, 1 at b. With
        // a=(0,0), b=(10,0) and centre (4,3), t is 0.4.
        double t = ((cx - ax) * dx + (cz - az) * dz) / len2;
        // Strict bounds, so an animal level with either end does not block.
        if (t <= 0.0 || t >= 1.0) return false;
        double px = ax + t * dx - cx;
        double pz = az + t * dz - cz;
        // Squared distances avoid a square root. In the example the offset is (0,-3), so a reach
        // of 3 still blocks.
        if (px * px + pz * pz > reach * reach) return false;
        // The segment's height at that same nearest point, interpolated with the same t.
        double y = ay + t * (by - ay);
        return y >= minY - width && y <= maxY + width;
    }
}
