/*
 * Accessor that exposes class_2794's supplier of per-step feature lists. Callers get the supplier
 * itself and must call get to obtain the lists.
 */
package us.ixdador.stope.impl.mixin;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2794;
import net.minecraft.class_7510;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the chunk generator's per-generation-step feature lists.
 */
@Mixin(class_2794.class)
public interface ChunkGeneratorAccessor {
    @Accessor("field_39412")
    Supplier<List<class_7510.class_6827>> stope$featuresPerStep();
}
