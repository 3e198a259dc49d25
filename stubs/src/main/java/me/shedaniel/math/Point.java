// Stand-in for REI's Point (me.shedaniel.math): a screen position.
package me.shedaniel.math;

public class Point {
    /**
     * Drops x and y here; REI's Point keeps them as fields.
     */
    public Point(int x, int y) {
    }
}
