package us.ixdador.stope.impl.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;

/**
 * The named colormaps, re-read as plain pixels on every client resource
 * reload.
 *
 * <p>A slot's pixels are swapped in whole: a color getter racing the
 * resource reload sees the old grid or the new one, never one half of each.
 */
public final class Colormaps {
    private Colormaps() {
    }

    /** One named colormap: {@code texture} read again on every reload, or {@code fallback} if it was never read. */
    public static final class Slot {
        private final class_2960 texture;
        /**
         * Returned for every coordinate while pixels is null.
         */
        private final int fallback;

        /**
         * The current pixels. One grid, swapped whole by a single write, is
         * never half old and half new for a getter on another thread.
         */
        private volatile ColormapPixels pixels;

        private Slot(class_2960 texture, int fallback) {
            this.texture = texture;
            this.fallback = fallback;
        }

        /**
         * The color at {@code (u, v)} — see {@link ColormapPixels#color}.
         * Before the first reload, and for any colormap that is missing or
         * could not be read, this is {@link #fallback}.
         */
        public int color(int u, int v) {
            // The volatile field is read once, so a reload landing between the null check and the
            // lookup cannot switch grids.
            var p = pixels;
            return p == null ? fallback : p.color(u, v);
        }
    }

    private static final List<Slot> slots = new ArrayList<>();
    /**
     * Read and written only inside this class's synchronized methods.
     */
    private static boolean reloaded;

    /**
     * Register a colormap to be read on every reload. Must be called before
     * the client's first resource reload; afterwards this throws.
     */
    public static synchronized Slot add(class_2960 texture, int fallback) {
        if (reloaded) // fail where the call did, not on the first color someone asks for
            throw new IllegalStateException(
                    "Colormap.of(" + texture + ") was called after the client loaded its resources;"
                    + " call it during client initialization");
        var slot = new Slot(texture, fallback);
        slots.add(slot);
        return slot;
    }

    /** Re-read every colormap after a resource reload. */
    public static synchronized void reload(class_3300 resources) {
        // Set first, so any add from here on throws, including during this very reload.
        reloaded = true;
        for (var slot : slots)
            slot.pixels = read(resources, slot.texture);
    }

    private static @Nullable ColormapPixels read(class_3300 resources, class_2960 texture) {
        // Empty when no pack supplies the texture. The id names a texture, as "mod:colormap/moss"
        // does the file textures/colormap/moss.png.
        Optional<class_3298> resource = resources.method_14486(
                new class_2960(texture.method_12836(), "textures/" + texture.method_12832() + ".png"));
        if (resource.isEmpty()) {
            Stope.LOG.warn("Colormap texture {} is missing; using its fallback color", texture);
            return null;
        }
        // Both the stream and the image are closed on every path out, including a failed read.
        try (InputStream in = resource.get().method_14482();
             class_1011 image = class_1011.method_4309(in)) {
            int width = image.method_4307();
            int height = image.method_4323();
            int[] rgb = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A NativeImage pixel is ABGR; the alpha is dropped and
                    // the rest turned around.
                    int abgr = image.method_4315(x, y);
                    // For example, ABGR 0xFF332211 gives RGB 0x112233. The masks also strip the
                    // sign bits that >> keeps.
                    rgb[y * width + x] = (abgr & 0xFF) << 16 | (abgr & 0x0000_FF00) | (abgr >> 16 & 0xFF);
                }
            }
            return new ColormapPixels(width, height, rgb);
        } catch (IOException | RuntimeException e) {
            Stope.LOG.warn("Colormap texture {} could not be read; using its fallback color", texture, e);
            return null;
        }
    }
}
