// Stand-in for Minecraft 1.20.1's DoorBlock (yarn net.minecraft.block.DoorBlock): a plain block; its set type is
// taken but opening is not rebuilt.
package net.minecraft;

public class class_2323 extends class_2248 {

    protected class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
    }
}
