// Stand-in for Minecraft 1.20.1's ModelLoader (yarn net.minecraft.client.render.model.ModelLoader): model
// files are not read or baked here; the stand-in host hands it the models it has, and bake publishes them
// in the baked-model map as the game's bake does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_1088 {
    private final Map<class_2960, class_1087> loaded;
    private final Map<class_2960, class_1087> baked = new HashMap<>();

    public class_1088(Map<class_2960, class_1087> loaded) {
        this.loaded = loaded;
    }

    /**
     * spriteLoader is ignored in this stub; the game's bake uses it to look up each model's
     * sprites while baking.
     */
    public void method_45876(BiFunction<class_2960, class_4730, class_1058> spriteLoader) {
        baked.putAll(loaded);
    }

    public Map<class_2960, class_1087> method_4734() {
        return baked;
    }
}
