// Stand-in for Minecraft 1.20.1's TexturedRenderLayers (yarn net.minecraft.client.render.TexturedRenderLayers):
// the sign and hanging-sign texture ids by wood type, filled for the wood types known when it loads, and
// the ids a wood type's sign textures get in the sign atlas.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_4722 {
    private static final class_2960 SIGNS_ATLAS = new class_2960("textures/atlas/signs.png");
    public static final Map<class_4719, class_4730> field_21712 = new HashMap<>();
    public static final Map<class_4719, class_4730> field_40515 = new HashMap<>();

    static {
        class_4719.method_24026().forEach(type -> {
            field_21712.put(type, method_24064(type));
            field_40515.put(type, method_45782(type));
        });
    }

    private class_4722() {
    }

    private static class_4730 method_24064(class_4719 type) {
        return texture(type, "entity/signs/");
    }

    private static class_4730 method_45782(class_4719 type) {
        return texture(type, "entity/signs/hanging/");
    }

    // A wood type's name may carry a namespace ("mod:wood"), which the texture id keeps.
    private static class_4730 texture(class_4719 type, String folder) {
        class_2960 name = new class_2960(type.comp_1299());
        return new class_4730(SIGNS_ATLAS, new class_2960(name.method_12836(), folder + name.method_12832()));
    }
}
