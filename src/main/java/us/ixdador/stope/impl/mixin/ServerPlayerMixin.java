package us.ixdador.stope.impl.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.SpawnPoints;

/**
 * Hands the spot vanilla's spawn search kept for a player to {@link SpawnPoints}.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
    @Inject(method = "method_14245", at = @At("TAIL"))
    private void stope$afterSpawnSearch(final class_3218 level, final CallbackInfo ci) {
        SpawnPoints.playerSpawnKept((class_3222) (Object) this);
    }
}
