/*
 * Exposes a key mapping's bound key and its private click counter through Mixin-generated getters.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyMappingAccessor {
    @Accessor("field_1655") class_3675.class_306 stope$key();
    @Accessor("field_1661") int stope$clickCount();
}
