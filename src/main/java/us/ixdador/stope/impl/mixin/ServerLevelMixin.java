/*
 * Hooks class_3218 so that each call of method_19282 first passes its position, old state and new
 * state to BlockEvents.blockChanged, with the level itself as the source.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.BlockEvents;

/**
 * Fires {@link BlockEvents#blockChanged} for each block state change the level reports.
 */
@Mixin(class_3218.class)
public abstract class ServerLevelMixin {
    /**
     * At HEAD the listener runs before the method's own body. The injection is not marked
     * cancellable, so the listener cannot stop that body.
     */
    @Inject(method = "method_19282", at = @At("HEAD"))
    private void stope$onBlockChanged(final class_2338 pos, final class_2680 oldState, final class_2680 newState, final CallbackInfo ci) {
        BlockEvents.blockChanged((class_3218) (Object) this, pos, oldState, newState);
    }
}
