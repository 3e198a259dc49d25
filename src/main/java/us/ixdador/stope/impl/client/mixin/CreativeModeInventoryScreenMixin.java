/*
 * Replaces the item draw of each creative tab's icon with TabIconTextures.renderIcon, which
 * receives the icon stack, its position and the tab being drawn.
 */
package us.ixdador.stope.impl.client.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import us.ixdador.stope.impl.client.TabIconTextures;

@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {
    /**
     * The trailing parameters are the target method's own arguments; only the tab is used.
     */
    @Redirect(method = "method_2468", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51427(Lnet/minecraft/class_1799;II)V"))
    private void stope$renderTabIcon(class_332 graphics, class_1799 icon, int x, int y, class_332 sameGraphics, class_1761 tab) {
        TabIconTextures.renderIcon(graphics, icon, x, y, tab);
    }
}
