// Stand-in for REI's Arrow widget: nothing is drawn.
package me.shedaniel.rei.api.client.gui.widgets;

public class Arrow extends Widget {
    /**
     * The duration is ignored here.
     */
    public Arrow animationDurationTicks(double ticks) {
        return this;
    }
}
