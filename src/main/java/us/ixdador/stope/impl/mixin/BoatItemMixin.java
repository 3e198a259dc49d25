/*
 * Replaces class_1749's method_42296 for items that are StopeBoatItems. The item builds the boat
 * at the location of the given hit result, and setting the return value skips the default body.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1690;
import net.minecraft.class_1749;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.entity.StopeBoatItem;

/**
 * Lets {@link StopeBoatItem}s create their own boats when placed.
 */
@Mixin(class_1749.class)
abstract class BoatItemMixin {
    @Inject(method = "method_42296", at = @At("HEAD"), cancellable = true)
    private void stope$getBoat(final class_1937 level, final class_239 hit, final CallbackInfoReturnable<class_1690> result) {
        if (((Object) this) instanceof final StopeBoatItem item) {
            // Takes the hit's location vector and passes its three coordinates straight through,
            // with no offset applied.
            final class_243 at = hit.method_17784();
            result.setReturnValue(item.createBoat(level, at.field_1352, at.field_1351, at.field_1350));
        }
    }
}
