/*
 * Hooks the start of class_1429's method_49794 to report a breeding to CallbackEvents.animalBred,
 * along with a player taken from one of the two parents.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.CallbackEvents;

/**
 * Announces animal breeding.
 */
@Mixin(class_1429.class)
public abstract class AnimalMixin {
    @Inject(method = "method_49794", at = @At("HEAD"))
    private void stope$onBred(final class_3218 level, final class_1429 partner, final class_1296 baby, final CallbackInfo ci) {
        final class_1429 self = (class_1429) (Object) this;
        // Takes the player from this animal first and falls back to the partner's. If neither
        // yields one, the event is skipped, so a breeding with no player is never reported.
        class_3222 player = self.method_6478();
        if (player == null) player = partner.method_6478();
        if (player == null) return;
        CallbackEvents.animalBred(level, self, partner, baby, player);
    }
}
