/*
 * Gets a fluid's display name by converting the FluidAmount to a FluidVariant with
 * FabricFluidAccess.variant and asking FluidVariantAttributes for its name.
 */
package us.ixdador.stope.impl.transfer.fabric;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.class_2561;

import us.ixdador.stope.api.transfer.FluidAmount;

/**
 * Fluid display names backed by fabric-transfer's {@link FluidVariantAttributes}.
 */
public final class FluidNamesImpl {

    private FluidNamesImpl() {}

    public static class_2561 of(FluidAmount fluid) {
        return FluidVariantAttributes.getName(FabricFluidAccess.variant(fluid));
    }
}
