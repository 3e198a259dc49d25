/*
 * Tells ClientBlockEntityEvents that the chunk table was rebuilt each time the chunk cache's
 * view-distance method returns, so listeners act only once the new table is in place.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_631;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.client.ClientBlockEntityEvents;

@Mixin(class_631.class)
public abstract class ClientChunkCacheMixin {
    @Inject(method = "method_20180", at = @At("RETURN"))
    private void stope$viewRadiusChanged(int viewDistance, CallbackInfo ci) {
        ClientBlockEntityEvents.chunkTableRebuilt();
    }
}
