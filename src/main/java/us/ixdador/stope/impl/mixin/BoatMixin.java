/*
 * Inside class_1690's method_5623, swaps the block asked of the boat's type for the planks of a
 * StopeBoatEntity's own wood, so what the breaking boat drops follows that wood.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1690;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import us.ixdador.stope.impl.entity.StopeBoatEntity;

/**
 * A breaking boat drops its planks using the boat's own wood.
 */
@Mixin(class_1690.class)
abstract class BoatMixin {
    @Redirect(method = "method_5623", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1690$class_1692;method_7560()Lnet/minecraft/class_2248;"))
    private class_2248 stope$crashPlanks(final class_1690.class_1692 type) {
        if ((Object) this instanceof final StopeBoatEntity boat) {
            return boat.stope$wood().planks();
        }
        // Any other boat keeps the block its type reports.
        return type.method_7560();
    }
}
