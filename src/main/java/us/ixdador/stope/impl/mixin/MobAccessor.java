/*
 * Accessors for class_1308's two class_1355 selectors, plus an invoker for its per-slot
 * drop-chance method, letting outside code read both.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Surfaces the mob's goal selectors and equipment drop chance.
 */
@Mixin(class_1308.class)
public interface MobAccessor {
    @Accessor("field_6201")
    class_1355 stope$goalSelector();

    @Accessor("field_6185")
    class_1355 stope$targetSelector();

    /**
     * Returns the float chance that class_1308 reports for the given class_1304 slot.
     */
    @Invoker("method_5929")
    float stope$getEquipmentDropChance(class_1304 slot);
}
