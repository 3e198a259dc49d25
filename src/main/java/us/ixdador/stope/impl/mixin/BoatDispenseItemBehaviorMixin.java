/*
 * Redirects both boat constructor calls inside class_2967's method_10135. A behavior that is a
 * StopeBoatDispenseBehavior builds the boat itself, while every other behavior still constructs
 * the plain class_1690 or class_7264 with the same level and coordinates.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2967;
import net.minecraft.class_7264;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import us.ixdador.stope.impl.entity.StopeBoatDispenseBehavior;

/**
 * Lets custom boat dispense behaviors create their own boats.
 */
@Mixin(class_2967.class)
abstract class BoatDispenseItemBehaviorMixin {
    @Redirect(method = "method_10135", at = @At(value = "NEW", target = "(Lnet/minecraft/class_1937;DDD)Lnet/minecraft/class_1690;"))
    private class_1690 stope$newBoat(final class_1937 level, final double x, final double y, final double z) {
        // Casting through Object lets the instanceof check compile, since the mixin class does not
        // itself declare the interface.
        if (((Object) this) instanceof final StopeBoatDispenseBehavior behavior) {
            return behavior.createBoat(level, x, y, z);
        }
        return new class_1690(level, x, y, z);
    }

    @Redirect(method = "method_10135", at = @At(value = "NEW", target = "(Lnet/minecraft/class_1937;DDD)Lnet/minecraft/class_7264;"))
    private class_7264 stope$newChestBoat(final class_1937 level, final double x, final double y, final double z) {
        if (((Object) this) instanceof final StopeBoatDispenseBehavior behavior) {
            // For the chest-boat call the behavior must return a class_7264, because its result is
            // cast to that type here.
            return (class_7264) behavior.createBoat(level, x, y, z);
        }
        return new class_7264(level, x, y, z);
    }
}
