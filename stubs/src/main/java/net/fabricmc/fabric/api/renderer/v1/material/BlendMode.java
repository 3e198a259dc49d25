// Stand-in for Fabric API's BlendMode: the layer a quad's material draws in (DEFAULT: the block's own layer).
package net.fabricmc.fabric.api.renderer.v1.material;

import net.minecraft.class_1921;

import org.jetbrains.annotations.Nullable;

public enum BlendMode {
    DEFAULT,
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT;

    /** No layer is DEFAULT; a layer that is none of the cutout and translucent ones is SOLID. */
    public static BlendMode fromRenderLayer(@Nullable class_1921 layer) {
        if (layer == null) return DEFAULT;
        if (layer == class_1921.method_23579()) return CUTOUT_MIPPED;
        if (layer == class_1921.method_23581()) return CUTOUT;
        if (layer == class_1921.method_23583()) return TRANSLUCENT;
        // Fabric gives DEFAULT for any other layer, not SOLID.
        return SOLID;
    }
}
