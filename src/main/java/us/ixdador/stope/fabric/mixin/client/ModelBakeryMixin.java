/*
 * Passes whatever method_4734 returns to ModelBaking.onBaked once method_45876 of class_1088
 * completes. The sprite function parameter is there only to match the target's signature.
 */
package us.ixdador.stope.fabric.mixin.client;

import java.util.function.BiFunction;

import net.minecraft.class_1058;
import net.minecraft.class_1088;
import net.minecraft.class_2960;
import net.minecraft.class_4730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.client.ModelBaking;

/**
 * Hands the baked models to {@link ModelBaking} once baking has finished.
 */
@Mixin(class_1088.class)
public abstract class ModelBakeryMixin {

    /**
     * TAIL places the hook just before the method returns, so method_4734 is read after the
     * method's own work.
     */
    @Inject(method = "method_45876", at = @At("TAIL"))
    private void stope$onBaked(
            BiFunction<class_2960, class_4730, class_1058> sprites,
            CallbackInfo ci) {
        ModelBaking.onBaked(((class_1088) (Object) this).method_4734());
    }
}
