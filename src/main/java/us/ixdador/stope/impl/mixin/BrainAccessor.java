package us.ixdador.stope.impl.mixin;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_4095;
import net.minecraft.class_4168;
import net.minecraft.class_7893;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes a brain's behaviour map, keyed by priority and activity.
 */
@Mixin(class_4095.class)
public interface BrainAccessor {
    /**
     * Read-only accessor. There is no setter, so the map reference itself cannot be replaced.
     */
    @Accessor("field_18324")
    Map<Integer, Map<class_4168, Set<class_7893<?>>>> stope$behaviors();
}
