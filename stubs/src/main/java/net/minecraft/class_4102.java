// Stand-in for Minecraft 1.20.1's EntityLookTarget (yarn net.minecraft.entity.ai.brain.EntityLookTarget): looks at an
// entity, at its eyes or its feet.
package net.minecraft;

public class class_4102 implements class_4115 {
    private final class_1297 entity;
    private final boolean useEyeHeight;

    public class_4102(class_1297 entity, boolean useEyeHeight) {
        this.entity = entity;
        this.useEyeHeight = useEyeHeight;
    }

    @Override
    public class_243 method_18163() {
        return useEyeHeight ? entity.method_33571() : entity.method_19538();
    }
}
