/*
 * Hooks the chunk's block entity handling: incoming block entity tags may be consumed by
 * ClientDataSync instead of the default load, and block entities registered in the chunk are
 * reported to ClientBlockEntityEvents.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.block.ClientDataSync;
import us.ixdador.stope.impl.client.ClientBlockEntityEvents;

@Mixin(class_2818.class)
public abstract class LevelChunkMixin {
    @Shadow public abstract class_2586 method_12201(class_2338 pos, class_2818.class_2819 creationType);

    @Inject(method = "method_31716", at = @At("HEAD"), cancellable = true)
    private void stope$applyClientData(class_2338 pos, class_2591<?> type, class_2487 tag, CallbackInfo ci) {
        // A null tag is left to the default code; otherwise the entity at pos is looked up with
        // creation type field_12860, and when ClientDataSync applies the tag the default handling
        // is cancelled.
        if (tag != null && ClientDataSync.applyChunkData(this.method_12201(pos, class_2818.class_2819.field_12860), type, tag)) ci.cancel();
    }

    // Reports only when the new entity won the registration.
    @Inject(method = "method_12007", at = @At("RETURN"))
    private void stope$blockEntityAdded(class_2586 blockEntity, CallbackInfo ci) {
        var chunk = (class_2818) (Object) this;
        // Checked after the method returned: the level must satisfy method_8608, and the chunk's
        // map must hold this same instance at its position, compared by identity.
        if (chunk.method_12200().method_8608() && chunk.method_12214().get(blockEntity.method_11016()) == blockEntity) {
            ClientBlockEntityEvents.added(chunk.method_12200(), blockEntity);
        }
    }
}
