/*
 * Hooks the container screen so that ContainerScreenEvents hears of each frame before anything is
 * drawn and of each slot after it is drawn, always passing the screen itself along.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.client.ContainerScreenEvents;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
    /**
     * HEAD injection: runs before the original render body, so listeners act ahead of this frame's
     * drawing.
     */
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void stope$beforeRender(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        ContainerScreenEvents.beforeRender((class_465<?>) (Object) this);
    }

    /**
     * TAIL injection: the slot's own drawing is already done, so anything listeners draw lands
     * over it.
     */
    @Inject(method = "method_2385", at = @At("TAIL"))
    private void stope$slotDrawn(class_332 graphics, class_1735 slot, CallbackInfo ci) {
        ContainerScreenEvents.slotDrawn((class_465<?>) (Object) this, graphics, slot);
    }
}
