// Stand-in for REI's Arrow widget: keeps its position and its animation's duration in ticks (0: static).
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public class Arrow extends Widget {
    public final Point point;
    public double ticks;

    public Arrow(Point point) {
        this.point = point;
    }

    public Arrow animationDurationTicks(double ticks) {
        this.ticks = ticks;
        return this;
    }
}
