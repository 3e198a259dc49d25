/*
 * Before class_7706's method_47330 runs, clears its cached static field_42466 whenever
 * ModuleRegistry.tabsStale reports true, so the method then runs against a null cache.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7706;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.module.ModuleRegistry;

/**
 * Forces the vanilla creative tabs to rebuild when the module registry
 * reports them stale.
 */
@Mixin(class_7706.class)
public abstract class CreativeModeTabsMixin {
    @Shadow
    @Nullable
    private static class_1761.class_8128 field_42466;

    @Inject(method = "method_47330", at = @At("HEAD"))
    private static void stope$rebuildForModules(final class_7699 flags, final boolean operator, final class_7225.class_7874 lookup, final CallbackInfoReturnable<Boolean> cir) {
        if (ModuleRegistry.tabsStale()) {
            // This hook only nulls the cache. Whether the stale flag is ever reset is left to
            // ModuleRegistry.
            field_42466 = null;
        }
    }
}
