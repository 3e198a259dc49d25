// Stand-in for EMI's Widget: one part of a recipe's layout, at its position; nothing is drawn.
package dev.emi.emi.api.widget;

public abstract class Widget {
    public final int x;
    public final int y;

    protected Widget(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
