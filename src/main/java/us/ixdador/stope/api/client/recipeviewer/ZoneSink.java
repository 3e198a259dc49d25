package us.ixdador.stope.api.client.recipeviewer;

import org.jetbrains.annotations.ApiStatus;

/** Receives the rectangles a {@link ZoneProvider} reports. */
@FunctionalInterface
@ApiStatus.Experimental
public interface ZoneSink {
    /**
     * Each rectangle is given by its left and top edge, then its width and height, as in the
     * example.
     */
    void add(int x, int y, int width, int height);
}
