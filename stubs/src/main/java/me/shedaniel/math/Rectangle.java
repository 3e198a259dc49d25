// Stand-in for REI's Rectangle (me.shedaniel.math): a screen area.
package me.shedaniel.math;

public class Rectangle {
    public int x;
    public int y;
    public int width;

    /**
     * The height is not kept here; REI's Rectangle keeps it.
     */
    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
    }
}
