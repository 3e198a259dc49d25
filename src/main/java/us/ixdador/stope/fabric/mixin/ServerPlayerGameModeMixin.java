/*
 * Runs PlayerBreaks.keepsWearingTool just before method_14266 of class_3225 calls
 * class_2248.method_9576. When it passes, the hook sets the result to true, so that call and the
 * rest of the method are skipped. Priority 1100 is set above Mixin's default of 1000.
 */
package us.ixdador.stope.fabric.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.block.PlayerBreaks;

/**
 * Server-side counterpart of the client keep-on-break. Injects just before
 * {@code class_2248.method_9576} and, when {@link PlayerBreaks} keeps the
 * tool, returns {@code true} without reaching that call.
 */
@Mixin(value = class_3225.class, priority = 1100)
public abstract class ServerPlayerGameModeMixin {

    @Shadow protected class_3218 field_14007;
    @Shadow @Final protected class_3222 field_14008;

    @Inject(
            method = "method_14266",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2248;method_9576("
                            + "Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;"
                            + "Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)V"),
            cancellable = true)
    private void stope$keepOnBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (PlayerBreaks.keepsWearingTool(this.field_14007, pos, this.field_14008)) {
            // Setting a return value on a cancellable CallbackInfoReturnable cancels method_14266
            // at this point, so method_9576 never runs and the caller sees true.
            cir.setReturnValue(true);
        }
    }
}
