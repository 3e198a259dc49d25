// Stand-in for REI's DisplayCategory: what REI asks a category for, and the layout of one display.
package me.shedaniel.rei.api.client.registry.display;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.class_2561;

/**
 * The size and layout methods are abstract here; REI gives them defaults.
 */
public interface DisplayCategory<T extends Display> {
    CategoryIdentifier<? extends T> getCategoryIdentifier();

    class_2561 getTitle();

    Renderer getIcon();

    int getDisplayWidth(T display);

    int getDisplayHeight();

    List<Widget> setupDisplay(T display, Rectangle bounds);
}
