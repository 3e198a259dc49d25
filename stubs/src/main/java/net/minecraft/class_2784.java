// Stand-in for Minecraft 1.20.1's WorldBorder (yarn net.minecraft.world.border.WorldBorder): the game's default
// square around the origin, and the distance to its nearest edge; it does not move, resize or warn.
package net.minecraft;

public class class_2784 {
    private final double centerX = 0;
    private final double centerZ = 0;
    private final double size = 5.9999968E7;

    public double method_11961(double x, double z) {
        double half = size / 2.0;
        double toWest = x - (centerX - half);
        double toEast = centerX + half - x;
        double toNorth = z - (centerZ - half);
        double toSouth = centerZ + half - z;
        return Math.min(Math.min(toWest, toEast), Math.min(toNorth, toSouth));
    }
}
