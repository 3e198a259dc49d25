// Stand-in for EMI's FillingArrowWidget: keeps its position and how long it takes to fill, in milliseconds.
package dev.emi.emi.api.widget;

public class FillingArrowWidget extends Widget {
    public final int time;

    public FillingArrowWidget(int x, int y, int time) {
        super(x, y);
        this.time = time;
    }
}
