// Stand-in for REI's ExclusionZonesProvider: the areas of a screen REI must keep clear.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.Collection;

import me.shedaniel.math.Rectangle;

public interface ExclusionZonesProvider<T> {
    Collection<Rectangle> provide(T screen);
}
