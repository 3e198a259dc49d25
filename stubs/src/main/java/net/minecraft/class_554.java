// Stand-in for Minecraft 1.20.1's BoatEntityModel (yarn net.minecraft.client.render.entity.model.BoatEntityModel):
// the boat's named parts and its water patch; posing the paddles is not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_554 extends class_4595<class_1690> implements class_7755 {
    static final List<String> PARTS = List.of("bottom", "back", "front", "right", "left", "left_paddle",
            "right_paddle");
    private final List<class_630> parts = new ArrayList<>();
    private final class_630 patch;

    public class_554(class_630 root) {
        for (String name : partNames()) {
            parts.add(root.method_32086(name));
        }
        this.patch = root.method_32086("water_patch");
    }

    protected List<String> partNames() {
        return PARTS;
    }

    public static class_5607 method_31985() {
        List<String> names = new ArrayList<>(PARTS);
        names.add("water_patch");
        return new class_5607(names);
    }

    @Override
    public void method_2819(class_1690 boat, float limbAngle, float limbDistance, float animationProgress,
                            float headYaw, float headPitch) {
    }

    @Override
    protected Iterable<class_630> method_22960() {
        return parts;
    }

    @Override
    public class_630 method_22954() {
        return patch;
    }
}
