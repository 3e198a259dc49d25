// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (yarn
// net.minecraft.entity.attribute.EntityAttributeInstance): one entity's value of an attribute, kept as its base value
// (the attribute's default); modifiers are not rebuilt.
package net.minecraft;

public class class_1324 {
    private final double baseValue;

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.method_6228();
    }

    public double method_6194() {
        return baseValue;
    }
}
