// Stand-in for Minecraft 1.20.1's WorldBorder (yarn net.minecraft.world.border.WorldBorder): a square of a size
// around a centre, and the distance to its nearest edge; it does not move or warn.
package net.minecraft;

public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    public void method_11978(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void method_11969(double size) {
        this.size = size;
    }

    public double method_11961(double x, double z) {
        double half = size / 2.0;
        double toWest = x - (centerX - half);
        double toEast = centerX + half - x;
        double toNorth = z - (centerZ - half);
        double toSouth = centerZ + half - z;
        return Math.min(Math.min(toWest, toEast), Math.min(toNorth, toSouth));
    }
}
