package us.ixdador.stope.api.menu;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.transfer.FluidAmount;

/** A synced {@link FluidAmount}: the server supplies it, the client reads it. */
@ApiStatus.Experimental
@FunctionalInterface
public interface FluidValue {
    /**
     * Handles from MenuValues.addFluid use FluidAmount.EMPTY in place of a null source value.
     */
    FluidAmount get();
}
