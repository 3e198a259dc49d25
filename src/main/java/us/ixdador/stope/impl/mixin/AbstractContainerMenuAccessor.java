/*
 * Accessor mixin that reads the menu-type field of a class_1703 instance. The generated getter may
 * return null, as its annotation says.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a menu's registered menu type.
 */
@Mixin(class_1703.class)
public interface AbstractContainerMenuAccessor {
    @Accessor("field_17493")
    @Nullable class_3917<?> stope$menuType();
}
