/*
 * Exposes the container screen's private position, image size and hovered-slot fields, and its
 * private slot lookup by mouse coordinates, as Mixin accessor and invoker methods that callers
 * reach by casting the screen to this interface.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2776") int stope$leftPos();
    @Accessor("field_2800") int stope$topPos();
    @Accessor("field_2792") int stope$imageWidth();
    @Accessor("field_2779") int stope$imageHeight();
    @Accessor("field_2787") @Nullable class_1735 stope$hoveredSlot();
    @Invoker("method_2386") @Nullable class_1735 stope$findSlot(double mouseX, double mouseY);
}
