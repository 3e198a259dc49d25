// Stand-in for REI's Widgets: makes the widgets Stope lays out, each keeping where it goes.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

public final class Widgets {
    private Widgets() {
    }

    public static Panel createRecipeBase(Rectangle rectangle) {
        return new Panel(rectangle);
    }

    public static Slot createSlot(Point point) {
        return new Slot(point);
    }

    public static Arrow createArrow(Point point) {
        return new Arrow(point);
    }

    public static Widget createResultSlotBackground(Point point) {
        return new ResultSlotBackground(point);
    }

    /** The larger background behind a result slot at its point. */
    public static final class ResultSlotBackground extends Widget {
        public final Point point;

        ResultSlotBackground(Point point) {
            this.point = point;
        }
    }
}
