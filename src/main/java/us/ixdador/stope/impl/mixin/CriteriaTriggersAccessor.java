/*
 * Static invoker that reaches class_174's method_767 so custom class_179 triggers can be
 * registered. It hands back a value of the same type it was given.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_174;
import net.minecraft.class_179;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the trigger-registration hook for custom criterion triggers.
 */
@Mixin(class_174.class)
public interface CriteriaTriggersAccessor {
    @Invoker("method_767")
    static <T extends class_179<?>> T stope$register(final T trigger) {
        throw new AssertionError("replaced by Mixin");
    }
}
