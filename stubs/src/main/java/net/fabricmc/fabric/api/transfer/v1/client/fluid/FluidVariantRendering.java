// Stand-in for Fabric API's FluidVariantRendering: the game's water and lava have their still sprite on the
// block atlas, water tinted its default blue, as Fabric's built-in handlers give them without a world; any
// other fluid has no handler here, so no sprite, and is drawn untinted (-1).
package net.fabricmc.fabric.api.transfer.v1.client.fluid;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import org.jetbrains.annotations.Nullable;

public final class FluidVariantRendering {
    private FluidVariantRendering() {}

    @Nullable
    public static class_1058 getSprite(FluidVariant variant) {
        class_3611 fluid = variant.getFluid();
        String still = fluid == class_3612.field_15910 ? "block/water_still"
                : fluid == class_3612.field_15908 ? "block/lava_still" : null;
        return still == null ? null : new class_1058(new class_2960("textures/atlas/blocks.png"), new class_2960(still));
    }

    public static int getColor(FluidVariant variant) {
        return variant.getFluid() == class_3612.field_15910 ? 0x3F76E4 : -1;
    }
}
