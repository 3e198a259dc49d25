// Stand-in for Minecraft 1.20.1's LookControl (yarn net.minecraft.entity.ai.control.LookControl): turning the head is
// not rebuilt, so being told where to look does nothing.
package net.minecraft;

public class class_1333 {
    public class_1333(class_1308 mob) {
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
    }
}
