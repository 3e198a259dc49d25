// Stand-in for Minecraft 1.20.1's SignBlock (yarn net.minecraft.block.SignBlock): a standing sign.
package net.minecraft;

public class class_2508 extends class_2478 {
    public class_2508(class_4970.class_2251 settings, class_4719 type) {
        super(settings, type);
    }
}
