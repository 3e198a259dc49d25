/*
 * Lets other code add a renderable widget to a screen and remove one by invoking the screen's
 * private methods through Mixin; the add keeps the widget's own type in its return.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("method_37063") <T extends class_364 & class_4068 & class_6379> T stope$addRenderableWidget(T widget);
    @Invoker("method_37066") void stope$removeWidget(class_364 widget);
}
