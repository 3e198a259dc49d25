// Stand-in for Minecraft 1.20.1's FireBlock (yarn net.minecraft.block.FireBlock): keeps the burn and spread odds
// per block and reads them per state (none for a waterlogged state); spreading fire is not rebuilt.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

/**
 * Extends the plain block class and has no age or side properties in this stub, whereas
 * Minecraft's fire block extends the abstract fire block and keeps both.
 */
public class class_2358 extends class_2248 {
    private final Object2IntMap<class_2248> field_11095 = new Object2IntOpenHashMap<>();
    private final Object2IntMap<class_2248> field_11091 = new Object2IntOpenHashMap<>();

    public class_2358(class_4970.class_2251 settings) {
        super(settings);
    }

    protected void method_10189(class_2248 block, int burnChance, int spreadChance) {
        field_11095.put(block, burnChance);
        field_11091.put(block, spreadChance);
    }

    protected int method_10191(class_2680 state) {
        return waterlogged(state) ? 0 : field_11095.getInt(state.method_26204());
    }

    protected int method_10190(class_2680 state) {
        return waterlogged(state) ? 0 : field_11091.getInt(state.method_26204());
    }

    private static boolean waterlogged(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508);
    }
}
