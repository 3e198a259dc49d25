/*
 * Accessor mixin that reads the float speed multiplier stored on a class_6028 instance, for code
 * outside that class.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_6028;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the panic goal's speed multiplier.
 */
@Mixin(class_6028.class)
public interface AnimalPanicAccessor {
    @Accessor("field_30111")
    float stope$speedMultiplier();
}
