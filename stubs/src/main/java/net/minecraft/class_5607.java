// Stand-in for Minecraft 1.20.1's TexturedModelData (yarn net.minecraft.client.model.TexturedModelData): the
// names of a model's parts under its root, and the model part tree it makes; shapes and texture sizes are
// not kept.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_5607 {
    private final List<String> parts;

    public class_5607(List<String> parts) {
        this.parts = List.copyOf(parts);
    }

    public class_630 method_32109() {
        Map<String, class_630> children = new HashMap<>();
        for (String part : parts) {
            children.put(part, new class_630(Map.of()));
        }
        return new class_630(children);
    }
}
