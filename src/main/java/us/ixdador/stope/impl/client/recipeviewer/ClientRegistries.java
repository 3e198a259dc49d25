package us.ixdador.stope.impl.client.recipeviewer;

import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_638;

/**
 * Provides the {@link class_5455} that recipe results and layouts are resolved against on the client.
 */
final class ClientRegistries
{
    private ClientRegistries() {

    }

    /**
     * The level's registries while in a world, {@link class_5455#field_40585} otherwise.
     */
    static class_5455 get() {
        class_638 level = class_310.method_1551().field_1687;
        // The fallback applies whenever field_1687 is null, so callers never receive null from
        // this method.
        return level != null ? level.method_30349() : class_5455.field_40585;
    }
}
