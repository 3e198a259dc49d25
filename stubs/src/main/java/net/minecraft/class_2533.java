// Stand-in for Minecraft 1.20.1's TrapdoorBlock (yarn net.minecraft.block.TrapdoorBlock): a waterloggable block;
// its set type is taken but opening is not rebuilt.
package net.minecraft;

public class class_2533 extends class_2248 {

    protected class_2533(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only waterlogged is added here, while the game's trapdoor also adds facing, open, half
        // and powered.
        builder.method_11667(class_2741.field_12508);
    }
}
