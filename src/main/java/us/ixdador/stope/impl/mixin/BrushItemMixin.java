/*
 * Watches each use tick of class_8162 on the server. Every tenth tick of a player's use, it fires
 * BlockEvents.brushStroke for the block that the shadowed hit test reports. The shadowed duration
 * method gives the total used to count elapsed ticks.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_8162;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.BlockEvents;

/**
 * Fires {@link BlockEvents#brushStroke} as brushing progresses.
 */
@Mixin(class_8162.class)
public abstract class BrushItemMixin {
    @Shadow
    public abstract int method_7881(class_1799 stack);

    @Shadow
    private class_239 method_49999(final class_1309 entity) {
        throw new AssertionError();
    }

    @Inject(method = "method_7852", at = @At("HEAD"))
    private void stope$onUseTick(final class_1937 level, final class_1309 entity, final class_1799 stack, final int remainingUseDuration, final CallbackInfo ci) {
        if (level instanceof final class_3218 server && remainingUseDuration >= 0 && entity instanceof final class_1657 player) {
            // Counts elapsed ticks from one. With a duration of 200, a remaining value of 200
            // gives 1 and 196 gives 5.
            final int useTicks = method_7881(stack) - remainingUseDuration + 1;
            // Only ticks 5, 15, 25 and so on pass, so at most one stroke is reported per ten
            // ticks.
            if (useTicks % 10 != 5) return;
            // Only block hits count; missed or entity hits fire nothing.
            if (method_49999(entity) instanceof final class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
                BlockEvents.brushStroke(server, player, hit.method_17777());
            }
        }
    }
}
