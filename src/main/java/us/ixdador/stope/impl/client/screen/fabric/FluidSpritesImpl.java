/*
 * Turns a FluidAmount into what Fabric's client fluid rendering draws. Both methods get a fluid
 * variant through FabricFluidAccess.variant, then ask FluidVariantRendering for the sprite, which
 * may be null, or for the tint color.
 */
package us.ixdador.stope.impl.client.screen.fabric;

import net.fabricmc.fabric.api.transfer.v1.client.fluid.FluidVariantRendering;
import net.minecraft.class_1058;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.transfer.fabric.FabricFluidAccess;

public final class FluidSpritesImpl {
	private FluidSpritesImpl() {
	}

	@Nullable
	public static class_1058 still(FluidAmount amount) {
		return FluidVariantRendering.getSprite(FabricFluidAccess.variant(amount));
	}

	public static int tint(FluidAmount amount) {
		return FluidVariantRendering.getColor(FabricFluidAccess.variant(amount));
	}
}
