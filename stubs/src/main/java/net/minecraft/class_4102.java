// Stand-in for Minecraft 1.20.1's EntityLookTarget (yarn net.minecraft.entity.ai.brain.EntityLookTarget): a look
// target at an entity, at its eyes or its feet; looking is not rebuilt.
package net.minecraft;

public class class_4102 implements class_4115 {
    public class_4102(class_1297 entity, boolean useEyeHeight) {
    }
}
