// Stand-in for Minecraft 1.20.1's DispenserBlock (yarn net.minecraft.block.DispenserBlock): keeps the dispenser
// behaviour registered per item; dispensing itself is not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2315 extends class_2248 {
    /**
     * An item with no entry gives null here; the game's map defaults to plain item dispensing.
     */
    public static final Map<class_1792, class_2357> field_10919 = new HashMap<>();

    public class_2315(class_4970.class_2251 settings) {
        super(settings);
    }

    public static void method_10009(class_1935 provider, class_2357 behavior) {
        field_10919.put(provider.method_8389(), behavior);
    }
}
