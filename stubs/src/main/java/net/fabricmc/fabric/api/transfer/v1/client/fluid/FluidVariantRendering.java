// Stand-in for Fabric API's FluidVariantRendering: no sprite atlas is loaded here, so a fluid has no sprite,
// and it is drawn untinted (-1).
package net.fabricmc.fabric.api.transfer.v1.client.fluid;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.class_1058;

import org.jetbrains.annotations.Nullable;

public final class FluidVariantRendering {
    private FluidVariantRendering() {}

    @Nullable
    public static class_1058 getSprite(FluidVariant variant) {
        return null;
    }

    public static int getColor(FluidVariant variant) {
        return -1;
    }
}
