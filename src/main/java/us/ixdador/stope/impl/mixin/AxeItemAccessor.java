/*
 * Static accessor pair over class_1743's static strip map: one reads the map, the other swaps in a
 * new one.
 */
package us.ixdador.stope.impl.mixin;

import java.util.Map;

import net.minecraft.class_1743;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the axe's strip map and lets it be replaced.
 */
@Mixin(class_1743.class)
public interface AxeItemAccessor {
    @Accessor("field_7898")
    static Map<class_2248, class_2248> stope$strippables() {
        // Mixin replaces these bodies when the class loads, so the AssertionError fires only if
        // the mixin was not applied.
        throw new AssertionError("replaced by Mixin");
    }

    @Mutable
    @Accessor("field_7898")
    static void stope$setStrippables(Map<class_2248, class_2248> strippables) {
        throw new AssertionError("replaced by Mixin");
    }
}
