// Stand-in for Minecraft 1.20.1's EntityAttribute (yarn net.minecraft.entity.attribute.EntityAttribute): a translation
// key and a default value.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6228() {
        return fallback;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
