/*
 * Exposes the recipe book component's private search box field, which may be null, through a
 * Mixin-generated getter.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_342;
import net.minecraft.class_507;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_507.class)
public interface RecipeBookComponentAccessor {
    @Accessor("field_3089") @Nullable class_342 stope$searchBox();
}
