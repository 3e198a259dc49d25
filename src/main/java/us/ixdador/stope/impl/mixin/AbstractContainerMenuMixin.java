/*
 * Adds a per-menu ValueTable slot to every class_1703 through MenuExt, as a plain getter and
 * setter over one unique field.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import us.ixdador.stope.impl.menu.MenuExt;
import us.ixdador.stope.impl.menu.ValueTable;

/**
 * Gives every menu the {@link MenuExt} accessors.
 */
@Mixin(class_1703.class)
public abstract class AbstractContainerMenuMixin implements MenuExt {
    /**
     * Starts out null on every menu, so stope$values returns null until stope$setValues has been
     * called.
     */
    @Unique
    private ValueTable stope$values;

    @Override
    public ValueTable stope$values() {
        return stope$values;
    }

    @Override
    public void stope$setValues(final ValueTable values) {
        stope$values = values;
    }
}
