package us.ixdador.stope.impl.client;

import java.util.Objects;

/**
 * A colormap read back from its PNG into a plain RGB grid: the only thing
 * the color handlers ask of a colormap is "what is the color at this x, y",
 * so there is nothing to keep about the source image.
 *
 * @param rgb   opaque RGB, {@code 0xRRGGBB}, row-major
 */
record ColormapPixels(int width, int height, int[] rgb) {
    ColormapPixels {
        Objects.requireNonNull(rgb, "rgb");
        // At least one pixel each way also keeps floorMod below away from a zero divisor.
        if (width < 1 || height < 1)
            throw new IllegalArgumentException("a colormap needs at least one pixel: " + width + "x" + height);
        if (rgb.length != width * height)
            throw new IllegalArgumentException(width + "x" + height + " does not match " + rgb.length + " pixels");
    }

    /**
     * The color at {@code (u, v)}. The coordinates wrap, so a caller that
     * hands out of range values gets a wrapped value instead of an exception.
     */
    public int color(int u, int v) {
        // The grid is row-major and wraps on both axes. For example, with width 256, u = -1 reads
        // column 255 and u = 256 reads column 0.
        return rgb[Math.floorMod(v, height) * width + Math.floorMod(u, width)];
    }
}
