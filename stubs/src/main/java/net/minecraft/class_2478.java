// Stand-in for Minecraft 1.20.1's AbstractSignBlock (yarn net.minecraft.block.AbstractSignBlock): a
// waterloggable block that makes a sign block entity; its wood type is taken but text editing is not rebuilt.
package net.minecraft;

public abstract class class_2478 extends class_2248 implements class_2343 {
    /**
     * Drops the wood type here, whereas Minecraft's sign block keeps it and gives it back from
     * getWoodType.
     */
    protected class_2478(class_4970.class_2251 settings, class_4719 type) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12508);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return class_2591.field_11911.method_11032(pos, state);
    }
}
