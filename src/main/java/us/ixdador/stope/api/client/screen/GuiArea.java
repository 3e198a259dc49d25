package us.ixdador.stope.api.client.screen;

import org.jetbrains.annotations.ApiStatus;

/**
 * A rectangle of the screen, in whole GUI pixels, origin at the screen's top left. Must be at
 * least 1 by 1.
 */
@ApiStatus.Experimental
public record GuiArea(int x, int y, int width, int height) {
    public GuiArea {
        // Only the size is checked; x and y may be any value, negative included.
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("a screen area must be 1 by 1 or more, was " + width + "x" + height);
        }
    }
}
