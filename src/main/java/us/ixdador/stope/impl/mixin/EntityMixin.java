/*
 * Adds a nullable EntityValues field to every class_1297 through EntityValues.Holder and ties it
 * to NBT. Saving writes the field into the outgoing tag, and loading replaces it with what
 * EntityValues.load reads.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.data.EntityValues;

/**
 * Gives every entity an {@link EntityValues} bag, saved to and loaded
 * from the entity's NBT.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin implements EntityValues.Holder {
    @Unique
    private EntityValues stope$values;

    @Override
    public @Nullable EntityValues stope$values() {
        return stope$values;
    }

    @Override
    public void stope$setValues(final @Nullable EntityValues values) {
        stope$values = values;
    }

    @Inject(method = "method_5647", at = @At("HEAD"))
    private void stope$saveValues(final class_2487 tag, final CallbackInfoReturnable<class_2487> cir) {
        // Runs at the head, before the default save code fills the tag. A null bag is still passed
        // to EntityValues.save.
        EntityValues.save(stope$values, tag);
    }

    @Inject(method = "method_5651", at = @At("HEAD"))
    private void stope$loadValues(final class_2487 tag, final CallbackInfo ci) {
        // Overwrites any bag already present with the loaded result, whatever that result is.
        stope$values = EntityValues.load(tag);
    }
}
