// Stand-in for Minecraft 1.20.1's StructureKeys (yarn net.minecraft.world.gen.structure.StructureKeys): the keys
// that are used.
package net.minecraft;

public interface class_7058 {
    class_5321<class_3195> field_37178 = class_5321.method_29179(class_7924.field_41246, new class_2960("stronghold"));
}
