/*
 * Reports block entities that are being removed from a level to ClientBlockEntityEvents, at the
 * start of the target method, so listeners see the entity before the removal code itself runs.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.client.ClientBlockEntityEvents;

@Mixin(class_2586.class)
public abstract class BlockEntityMixin {
    @Shadow protected class_1937 field_11863;

    @Inject(method = "method_11012", at = @At("HEAD"))
    private void stope$clientBlockEntityRemoved(CallbackInfo ci) {
        // A null level is skipped, and only levels for which method_8608 holds are reported.
        if (this.field_11863 != null && this.field_11863.method_8608()) {
            ClientBlockEntityEvents.removed(this.field_11863, (class_2586) (Object) this);
        }
    }
}
