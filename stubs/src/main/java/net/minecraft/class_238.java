// Stand-in for Minecraft 1.20.1's Box (yarn net.minecraft.util.math.Box): an axis-aligned box with its
// measures, growth, overlap and intersection, for real.
package net.minecraft;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public double method_1001(class_2350.class_2351 axis) {
        return axis.method_10172(field_1323, field_1322, field_1321);
    }

    public double method_990(class_2350.class_2351 axis) {
        return axis.method_10172(field_1320, field_1325, field_1324);
    }

    public double method_17939() {
        return field_1320 - field_1323;
    }

    public double method_17940() {
        return field_1325 - field_1322;
    }

    public double method_17941() {
        return field_1324 - field_1321;
    }

    public class_238 method_1014(double amount) {
        return new class_238(field_1323 - amount, field_1322 - amount, field_1321 - amount,
            field_1320 + amount, field_1325 + amount, field_1324 + amount);
    }

    public boolean method_994(class_238 other) {
        return field_1323 < other.field_1320 && field_1320 > other.field_1323
            && field_1322 < other.field_1325 && field_1325 > other.field_1322
            && field_1321 < other.field_1324 && field_1324 > other.field_1321;
    }

    public class_238 method_999(class_238 other) {
        return new class_238(Math.max(field_1323, other.field_1323), Math.max(field_1322, other.field_1322),
            Math.max(field_1321, other.field_1321), Math.min(field_1320, other.field_1320),
            Math.min(field_1325, other.field_1325), Math.min(field_1324, other.field_1324));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof class_238 b
            && Double.compare(b.field_1323, field_1323) == 0 && Double.compare(b.field_1322, field_1322) == 0
            && Double.compare(b.field_1321, field_1321) == 0 && Double.compare(b.field_1320, field_1320) == 0
            && Double.compare(b.field_1325, field_1325) == 0 && Double.compare(b.field_1324, field_1324) == 0;
    }

    @Override
    public int hashCode() {
        int hash = Double.hashCode(field_1323);
        hash = 31 * hash + Double.hashCode(field_1322);
        hash = 31 * hash + Double.hashCode(field_1321);
        hash = 31 * hash + Double.hashCode(field_1320);
        hash = 31 * hash + Double.hashCode(field_1325);
        return 31 * hash + Double.hashCode(field_1324);
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> ["
            + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
