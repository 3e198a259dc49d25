/*
 * Declares a generated getter that returns the field_6548 value of a class_1374 through this
 * interface.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the panic goal's speed modifier.
 */
@Mixin(class_1374.class)
public interface PanicGoalAccessor {
    @Accessor("field_6548")
    double stope$speedModifier();
}
