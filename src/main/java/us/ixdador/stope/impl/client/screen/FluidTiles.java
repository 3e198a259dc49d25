package us.ixdador.stope.impl.client.screen;

/**
 * The tiling math shared by every fluid rendering: how much of a rectangle is fluid, and
 * how the still tiles wrap.
 */
public final class FluidTiles {

    /** The side of one still texture tile in pixels. */
    public static final int TILE = 16;

    private FluidTiles() {
    }

    /** How many pixels of a {@code height} pixel rectangle a fraction of capacity fills. */
    public static int shown(int height, float fraction) {
        // Shares BarMath's rounding, so fluid fills and bars agree pixel for pixel.
        return BarMath.filled(height, fraction);
    }

    /** How many tiles it takes to cover {@code shown} pixels, the short top one included. */
    public static int rows(int shown) {
        // Ceiling division: 16 pixels take 1 row, and 20 take 2.
        return shown <= 0 ? 0 : (shown + TILE - 1) / TILE;
    }

    /** How many tiles it takes to cover a {@code width} pixel rectangle, the narrow right
     * one included. */
    public static int columns(int width) {
        return width <= 0 ? 0 : (width + TILE - 1) / TILE;
    }

    /** The y a row of fluid is drawn at, rising from the bottom. The top row may extend
     * above the rectangle. */
    public static int rowY(int bottom, int row) {
        // Row 0 sits at bottom - 16. With 20 pixels shown, row 1 sits at bottom - 32, 12 pixels
        // above the fill, so the caller has to crop it.
        return bottom - TILE * (row + 1);
    }

    /** The x a column of fluid is drawn at. */
    public static int columnX(int left, int column) {
        // Column 1 starts at left + 16. The last column may reach past the rectangle's right edge.
        return left + TILE * column;
    }
}
