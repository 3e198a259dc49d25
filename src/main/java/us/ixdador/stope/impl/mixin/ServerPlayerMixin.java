/*
 * Adds two hooks to class_3222. After method_14245 finishes, it tells SpawnPoints to read the
 * player's kept spawn. At the end of each method_5773 call, it lets MenuValueSync send the values
 * of the open menu.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.SpawnPoints;
import us.ixdador.stope.impl.menu.MenuValueSync;

/**
 * Hands the spot vanilla's spawn search kept for a player to {@link SpawnPoints}, and ships the
 * synced values of the player's open menu as the player ticks.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    /**
     * TAIL runs after the method's own work, so SpawnPoints sees the outcome of the search rather
     * than the state before it.
     */
    @Inject(method = "method_14245", at = @At("TAIL"))
    private void stope$afterSpawnSearch(final class_3218 level, final CallbackInfo ci) {
        SpawnPoints.playerSpawnKept((class_3222) (Object) this);
    }

    /**
     * At TAIL, after the game has sent the open menu's own changes.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void stope$syncMenuValues(final CallbackInfo ci) {
        MenuValueSync.playerTicked((class_3222) (Object) this);
    }
}
