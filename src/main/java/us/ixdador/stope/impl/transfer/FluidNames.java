package us.ixdador.stope.impl.transfer;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.class_2561;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.transfer.fabric.FluidNamesImpl;

/** The display name of a fluid amount, provided per platform. */
public final class FluidNames {
	private FluidNames() {
	}

	@ExpectPlatform
	public static class_2561 of(FluidAmount amount) {
		return FluidNamesImpl.of(amount);
	}
}
