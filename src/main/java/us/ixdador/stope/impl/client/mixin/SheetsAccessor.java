/*
 * Calls two private static factories building a material from a wood type, for signs and hanging
 * signs; the bodies only throw, as Mixin replaces them.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_4719;
import net.minecraft.class_4722;
import net.minecraft.class_4730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4722.class)
public interface SheetsAccessor {
    @Invoker("method_24064") static class_4730 stope$createSignMaterial(class_4719 woodType) { throw new AssertionError("replaced by Mixin"); }
    @Invoker("method_45782") static class_4730 stope$createHangingSignMaterial(class_4719 woodType) { throw new AssertionError("replaced by Mixin"); }
}
