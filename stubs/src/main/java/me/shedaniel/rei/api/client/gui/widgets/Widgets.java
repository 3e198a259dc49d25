// Stand-in for REI's Widgets: makes the widgets Stope lays out; nothing is drawn.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

public final class Widgets {
    private Widgets() {
    }

    /**
     * Every factory here ignores its position or bounds; REI places the widget there.
     */
    public static Widget createRecipeBase(Rectangle rectangle) {
        return new Widget() {
        };
    }

    public static Slot createSlot(Point point) {
        return new Slot();
    }

    public static Arrow createArrow(Point point) {
        return new Arrow();
    }

    public static Widget createResultSlotBackground(Point point) {
        return new Widget() {
        };
    }
}
