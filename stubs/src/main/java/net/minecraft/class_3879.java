// Stand-in for Minecraft 1.20.1's Model (yarn net.minecraft.client.model.Model): picks the render layer for a
// texture through its layer factory.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    protected final Function<class_2960, class_1921> layers;

    public class_3879(Function<class_2960, class_1921> layers) {
        this.layers = layers;
    }

    public final class_1921 method_23500(class_2960 texture) {
        return layers.apply(texture);
    }
}
