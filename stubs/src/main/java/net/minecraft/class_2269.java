// Stand-in for Minecraft 1.20.1's ButtonBlock (yarn net.minecraft.block.ButtonBlock): a plain block; its set
// type and press ticks are taken but pressing is not rebuilt.
package net.minecraft;

public class class_2269 extends class_2248 {

    protected class_2269(class_4970.class_2251 settings, class_8177 blockSetType, int pressTicks, boolean wooden) {
        super(settings);
    }
}
