// Stand-in for Minecraft 1.20.1's WorldPresets (yarn net.minecraft.world.gen.WorldPresets): the preset keys that are
// used.
package net.minecraft;

public class class_5317 {
    public static final class_5321<class_7145> field_25050 = class_5321.method_29179(class_7924.field_41250, new class_2960("normal"));
    public static final class_5321<class_7145> field_25054 = class_5321.method_29179(class_7924.field_41250, new class_2960("flat"));
}
