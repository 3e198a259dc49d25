package us.ixdador.stope.impl.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.menu.MenuValueSync;

/**
 * Ships the synced values of the player's open menu as the player ticks.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    /**
     * At TAIL, after the game has sent the open menu's own changes.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void stope$syncMenuValues(final CallbackInfo ci) {
        MenuValueSync.playerTicked((class_3222) (Object) this);
    }
}
