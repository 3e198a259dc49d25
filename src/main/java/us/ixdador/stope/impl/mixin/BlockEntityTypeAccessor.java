package us.ixdador.stope.impl.mixin;

import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a block entity type's valid-blocks set and lets it be replaced.
 */
@Mixin(class_2591.class)
public interface BlockEntityTypeAccessor {
    @Accessor("field_19315")
    Set<class_2248> stope$validBlocks();

    @Mutable
    @Accessor("field_19315")
    void stope$setValidBlocks(Set<class_2248> validBlocks);
}
