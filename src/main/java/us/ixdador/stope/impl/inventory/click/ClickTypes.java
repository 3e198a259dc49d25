package us.ixdador.stope.impl.inventory.click;

import net.minecraft.class_1713;

import us.ixdador.stope.api.inventory.click.ClickAction;

/**
 * Maps the public click vocabulary onto the game's click types, {@link class_1713}, so the
 * mapping lives in exactly one place.
 */
public final class ClickTypes {
    private ClickTypes() {
    }

    /** The click type a {@link ClickAction} is sent as, and is interpreted as. */
    public static class_1713 of(ClickAction action) {
        // There is no default, so a new ClickAction breaks compilation here until it is mapped.
        // Keep this in step with ClickRules.
        return switch (action) {
            case PICKUP -> class_1713.field_7790;
            case QUICK_MOVE -> class_1713.field_7794;
            case SWAP -> class_1713.field_7791;
            case THROW -> class_1713.field_7795;
        };
    }
}
