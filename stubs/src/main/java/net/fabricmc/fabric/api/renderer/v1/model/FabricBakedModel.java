// Stand-in for Fabric API's FabricBakedModel, which the game's baked models (class_1087) carry: by default a
// model is a vanilla adapter and emits nothing here, since the game's renderer is not rebuilt.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

public interface FabricBakedModel {
    default boolean isVanillaAdapter() {
        return true;
    }

    default void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos, Supplier<class_5819> random,
                                RenderContext context) {
    }
}
