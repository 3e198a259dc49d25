// Stand-in for Minecraft 1.20.1's BrushableBlockEntity (yarn net.minecraft.block.entity.BrushableBlockEntity):
// holds its item and loot table; unpacking uses the table up without rolling it (loot is not rebuilt here).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_8174 extends class_2586 {
    protected class_1799 field_42812 = class_1799.field_8037;
    @Nullable
    protected class_2960 field_42814;

    public class_8174(class_2338 pos, class_2680 state) {
        super(class_2591.field_42781, pos, state);
    }

    public void method_49217(class_1657 player) {
        if (field_42814 != null && field_11863 != null && !field_11863.method_8608()) {
            field_42814 = null;
            method_5431();
        }
    }
}
