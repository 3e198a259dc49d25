/*
 * Connects the packet listener to the mod: block entity data packets may be taken over by
 * ClientDataSync, while container content and single-slot packets reach TransportClient and
 * HeldItemEvents, the same content packet at two points of its handling.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2649;
import net.minecraft.class_2653;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.block.ClientDataSync;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;
import us.ixdador.stope.impl.client.inventory.TransportClient;

@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {
    /**
     * When applyPacket returns true the default handling is cancelled, so the data is not applied
     * twice.
     */
    @Inject(method = "method_38542", at = @At("HEAD"), cancellable = true)
    private void stope$applyClientData(class_2622 packet, class_2586 blockEntity, CallbackInfo ci) {
        if (ClientDataSync.applyPacket(blockEntity, packet)) ci.cancel();
    }

    // Fires before the packet's content is applied, unlike the TAIL hook below
    @Inject(method = "method_11153", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V", shift = At.Shift.AFTER))
    private void stope$contentResent(class_2649 packet, CallbackInfo ci) { TransportClient.contentResent(packet.method_11440()); }

    /**
     * At TAIL the slots already hold the new content.
     */
    @Inject(method = "method_11153", at = @At("TAIL"))
    private void stope$contentApplied(class_2649 packet, CallbackInfo ci) { HeldItemEvents.contentSet(packet); }

    /**
     * Also at TAIL, so the slot is already updated when HeldItemEvents is told.
     */
    @Inject(method = "method_11109", at = @At("TAIL"))
    private void stope$slotApplied(class_2653 packet, CallbackInfo ci) { HeldItemEvents.slotSet(packet); }
}
