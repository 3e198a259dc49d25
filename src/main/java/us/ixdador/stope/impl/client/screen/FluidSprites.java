package us.ixdador.stope.impl.client.screen;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.class_1058;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.client.screen.fabric.FluidSpritesImpl;

/**
 * The client-side fluid facts a tank or bar renders with: the still sprite and the tint,
 * supplied by the platform implementation.
 */
public final class FluidSprites {

    private FluidSprites() {
    }

    /** The still sprite to tile across the fluid's rectangle, or null when the platform
     * has no sprite for the fluid. */
    @ExpectPlatform
    @Nullable
    @ExpectPlatform.Transformed
    public static class_1058 still(FluidAmount amount) {
        // @ExpectPlatform routes this call to the platform's FluidSpritesImpl. Callers must handle
        // a null result by drawing no sprite.
        return FluidSpritesImpl.still(amount);
    }

    /** The fluid's tint color. */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static int tint(FluidAmount amount) {
        // Resolved by the platform implementation, like still.
        return FluidSpritesImpl.tint(amount);
    }
}
