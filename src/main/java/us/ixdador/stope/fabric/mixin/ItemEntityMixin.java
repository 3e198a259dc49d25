package us.ixdador.stope.fabric.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.CallbackEvents;

/**
 * Bridges item expiry and pickup to the shared {@link CallbackEvents} bus.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    /**
     * Stack count captured at the head of method_5694 and read later in the same call by
     * stope$beforeTake.
     */
    @Unique
    private int stope$countBeforeTouch;

    /**
     * Despawn: fires just before the second {@code method_31472()} call in the
     * tick, while the entity is still in its level.
     */
    @Inject(
            method = "method_5773",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1542;method_31472()V", ordinal = 1))
    private void stope$beforeDespawn(CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        // Expiry is reported only when the item is in a class_3218 level; in any other level
        // nothing fires.
        if (self.method_37908() instanceof class_3218 level) {
            CallbackEvents.itemExpired(self, level);
        }
    }

    /** Record the stack size before the player takes whatever they can hold. */
    @Inject(method = "method_5694", at = @At("HEAD"))
    private void stope$touchStarted(class_1657 player, CallbackInfo ci) {
        this.stope$countBeforeTouch = ((class_1542) (Object) this).method_6983().method_7947();
    }

    /**
     * Before the take is reported to the player: the amount taken is the
     * recorded count minus what is left in the stack.
     */
    @Inject(
            method = "method_5694",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1657;method_6103(Lnet/minecraft/class_1297;I)V"))
    private void stope$beforeTake(class_1657 player, CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;
        // Example: 64 recorded and 40 left in the stack gives 24 taken. If the player took
        // nothing, this is 0 and no event fires.
        int taken = this.stope$countBeforeTouch - self.method_6983().method_7947();
        // Only class_3222 players are reported, and only when at least one item moved.
        if (taken > 0 && player instanceof class_3222 serverPlayer) {
            CallbackEvents.itemPickedUp(serverPlayer, self, taken);
        }
    }
}
