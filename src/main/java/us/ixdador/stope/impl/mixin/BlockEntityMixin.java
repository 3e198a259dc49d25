/*
 * Intercepts two methods of class_2586 at their head. When the block entity implements
 * SyncedBlockEntity, each is cancelled with the result from ClientDataSync. Other block entities
 * fall through to the default code untouched.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.api.block.SyncedBlockEntity;
import us.ixdador.stope.impl.block.ClientDataSync;

/**
 * Lets {@link SyncedBlockEntity}s supply their own client update tag
 * and update packet through {@link ClientDataSync}.
 */
@Mixin(class_2586.class)
public abstract class BlockEntityMixin {
    @Inject(method = "method_16887", at = @At("HEAD"), cancellable = true)
    private void stope$updateTag(final CallbackInfoReturnable<class_2487> cir) {
        // Setting the return value on a cancellable callback ends method_16887 at once, so the
        // default tag is never built for synced entities.
        if (this instanceof final SyncedBlockEntity synced) {
            cir.setReturnValue(ClientDataSync.updateTag(synced));
        }
    }

    @Inject(method = "method_38235", at = @At("HEAD"), cancellable = true)
    private void stope$updatePacket(final CallbackInfoReturnable<class_2596<class_2602>> cir) {
        if (this instanceof SyncedBlockEntity) {
            // The cast goes through Object because the mixin class is not a subtype of class_2586
            // at compile time.
            cir.setReturnValue(ClientDataSync.updatePacket((class_2586) (Object) this));
        }
    }
}
