/*
 * Lets ClientDebugEvents add lines to the list the debug overlay builds for its right side,
 * handing it the shadowed field_2082 as well.
 */
package us.ixdador.stope.impl.client.mixin;

import java.util.List;

import net.minecraft.class_239;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.client.ClientDebugEvents;

@Mixin(class_340.class)
public abstract class DebugScreenOverlayMixin {
    @Shadow private class_239 field_2082;

    /**
     * At RETURN the list is complete; listeners must change it in place, since the return value is
     * not replaced.
     */
    @Inject(method = "method_1839", at = @At("RETURN"))
    private void stope$appendRightLines(CallbackInfoReturnable<List<String>> cir) {
        ClientDebugEvents.appendRight(cir.getReturnValue(), this.field_2082);
    }
}
