// Stand-in for Minecraft 1.20.1's PressurePlateBlock (yarn net.minecraft.block.PressurePlateBlock): a plain
// block; its activation rule and set type are taken but pressing is not rebuilt.
package net.minecraft;

public class class_2440 extends class_2248 {

    /**
     * Keeps neither the activation rule nor the set type and has no powered property, whereas
     * Minecraft's pressure plate uses all three and its rule has two values, everything and mobs.
     */
    protected class_2440(class_2441 type, class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
    }

    public enum class_2441 {
        field_11361
    }
}
