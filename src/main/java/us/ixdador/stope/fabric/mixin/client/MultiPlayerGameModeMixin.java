package us.ixdador.stope.fabric.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.block.PlayerBreaks;
import us.ixdador.stope.impl.event.CallbackEvents;

/**
 * Client-side keep-on-break and block-use hook.
 * <p>
 * The break hook injects directly ahead of {@code class_2248.method_9576} and
 * asks the {@link PlayerBreaks} predicate; if the tool is kept,
 * {@code method_2899} returns {@code false} before that call happens.
 */
@Mixin(class_636.class)
public abstract class MultiPlayerGameModeMixin {

    /**
     * Source of the client level (field_1687) and player (field_1724) for both hooks.
     */
    @Shadow @Final private class_310 field_3712;

    @Inject(
            method = "method_2899",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2248;method_9576("
                            + "Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;"
                            + "Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)V"),
            cancellable = true)
    private void stope$keepOnBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // The tool is kept: cancel the break outright.
        if (PlayerBreaks.keeps(this.field_3712.field_1687, pos, this.field_3712.field_1724)) {
            // False reports no break to the caller. The server-side hook returns true instead and
            // asks a different predicate.
            cir.setReturnValue(false);
        }
    }

    /**
     * Right-click on a block. Any result other than {@code class_1269.field_5811}
     * from the listeners replaces vanilla's handling; otherwise vanilla runs
     * as usual.
     */
    @Inject(method = "method_41934", at = @At("HEAD"), cancellable = true)
    private void stope$useBlock(
            class_746 player,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir) {
        // Listeners always see the use first. Vanilla runs only if they leave it at field_5811.
        class_1269 result = CallbackEvents.playerUseBlock(
                player, this.field_3712.field_1687, hand, hitResult);
        // Compared by identity; any other result is returned as-is and vanilla's handling is
        // skipped.
        if (result != class_1269.field_5811) cir.setReturnValue(result);
    }
}
