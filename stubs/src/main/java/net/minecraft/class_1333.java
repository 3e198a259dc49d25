// Stand-in for Minecraft 1.20.1's LookControl (yarn net.minecraft.entity.ai.control.LookControl): records the point the
// mob was told to look at (a living entity's eyes, else its middle); turning the head is not rebuilt.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1333 {
    private @Nullable class_243 lookingAt;

    public class_1333(class_1308 mob) {
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double y = entity instanceof class_1309 ? entity.method_23320() : entity.method_23323(0.5);
        lookingAt = new class_243(entity.method_23317(), y, entity.method_23321());
    }
}
