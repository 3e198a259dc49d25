// Stand-in for Minecraft 1.20.1's EntityAttributes (yarn net.minecraft.entity.attribute.EntityAttributes): the
// attributes the project and the stand-ins name, with the game's defaults.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_1320 field_23724 = new class_1320("attribute.name.generic.armor", 0.0);
    public static final class_1320 field_23725 = new class_1320("attribute.name.generic.armor_toughness", 0.0);

    private class_5134() {
    }
}
