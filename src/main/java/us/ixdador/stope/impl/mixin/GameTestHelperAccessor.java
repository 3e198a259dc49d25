package us.ixdador.stope.impl.mixin;

import net.minecraft.class_4516;
import net.minecraft.class_4517;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the test info held by a game test helper.
 */
@Mixin(class_4516.class)
public interface GameTestHelperAccessor {
    /**
     * Read-only, so the helper's test info cannot be replaced through this accessor.
     */
    @Accessor("field_20558")
    class_4517 stope$testInfo();
}
