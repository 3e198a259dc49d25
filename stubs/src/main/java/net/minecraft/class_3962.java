// Stand-in for Minecraft 1.20.1's ComposterBlock (yarn net.minecraft.block.ComposterBlock): keeps the compost
// chance per item; composting is not rebuilt.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

public class class_3962 extends class_2248 {
    /**
     * Starts empty in this stub; the game fills it with its default compostable items at startup.
     */
    public static final Object2FloatMap<class_1935> field_17566 = new Object2FloatOpenHashMap<>();

    public class_3962(class_4970.class_2251 settings) {
        super(settings);
    }
}
