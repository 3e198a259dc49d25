// Stand-in for Minecraft 1.20.1's MathHelper (yarn net.minecraft.util.math.MathHelper): the few math helpers
// called, computed for real (sine through java.lang.Math instead of the game's table).
package net.minecraft;

public class class_3532 {
    public static boolean method_15347(float a, float b) {
        return Math.abs(b - a) < 1.0E-5F;
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }
}
