/*
 * Hooks class_1309 twice: after method_5643 returns, and just before method_6078 calls
 * class_1937's method_8421.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.event.StopeEvents;

/**
 * Fires {@link CallbackEvents#mobHurt} once a mob's hurt has actually landed,
 * and {@link StopeEvents#livingDied} once its death has been announced.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Inject(method = "method_5643", at = @At("RETURN"))
    private void stope$afterHurt(final class_1282 source, final float amount, final CallbackInfoReturnable<Boolean> cir) {
        // A false return means the hurt did not land, so nothing is reported.
        if (!cir.getReturnValueZ()) return;
        // Only class_1308 instances are reported, and only when their level's method_8608 returns
        // false. The source's method_5529 result is passed along as the last argument.
        if (((Object) this) instanceof final class_1308 mob && !mob.method_37908().method_8608()) {
            CallbackEvents.mobHurt(mob, source, amount, source.method_5529());
        }
    }

    /**
     * Injecting at that call places the event at that point inside method_6078 rather than at its
     * head.
     */
    @Inject(method = "method_6078", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8421(Lnet/minecraft/class_1297;B)V"))
    private void stope$onDeath(final class_1282 source, final CallbackInfo ci) {
        StopeEvents.livingDied((class_1309) (Object) this, source);
    }
}
