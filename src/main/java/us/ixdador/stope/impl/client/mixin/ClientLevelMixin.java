/*
 * Lets ClientParticleEvents veto particles added to the level: four particle-adding methods are
 * hooked at their start, and a call whose particle and position are refused is cancelled before
 * the level acts on it.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_2394;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.client.ClientParticleEvents;

@Mixin(class_638.class)
public abstract class ClientLevelMixin {
    /**
     * require = 2 makes Mixin fail unless both listed descriptors are injected, so a missing
     * target is not silently skipped.
     */
    @Inject(method = {"method_8406(Lnet/minecraft/class_2394;DDDDDD)V", "method_8494(Lnet/minecraft/class_2394;DDDDDD)V"}, at = @At("HEAD"), cancellable = true, require = 2)
    private void stope$askParticle(class_2394 particle, double x, double y, double z, double dx, double dy, double dz, CallbackInfo ci) {
        if (!ClientParticleEvents.allowed(particle, x, y, z)) ci.cancel();
    }

    /**
     * The forced variants take an extra boolean, which plays no part in the check.
     */
    @Inject(method = {"method_8466(Lnet/minecraft/class_2394;ZDDDDDD)V", "method_17452(Lnet/minecraft/class_2394;ZDDDDDD)V"}, at = @At("HEAD"), cancellable = true, require = 2)
    private void stope$askForcedParticle(class_2394 particle, boolean force, double x, double y, double z, double dx, double dy, double dz, CallbackInfo ci) {
        if (!ClientParticleEvents.allowed(particle, x, y, z)) ci.cancel();
    }
}
