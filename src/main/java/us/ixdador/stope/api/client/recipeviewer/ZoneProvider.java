package us.ixdador.stope.api.client.recipeviewer;

import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;

/** Supplies rectangles for whatever this mod draws over {@code screen}, and does nothing otherwise. */
@FunctionalInterface
@ApiStatus.Experimental
public interface ZoneProvider {
    /**
     * This is called with any container screen. Add nothing for screens this mod does not draw
     * over.
     */
    void addZones(class_465<?> screen, ZoneSink out);
}
