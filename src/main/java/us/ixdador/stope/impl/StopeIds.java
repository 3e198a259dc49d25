package us.ixdador.stope.impl;

import net.minecraft.class_2960;

import us.ixdador.stope.api.registry.Ids;

/**
 * This mod's {@code stope:}-scoped identifiers, so the namespace lives in one
 * place.
 */
public final class StopeIds {
    /**
     * Static helpers only.
     */
    private StopeIds() {}

    /** A {@code stope:}-scoped identifier at {@code path}. */
    public static class_2960 id(String path) {
        // Example: id("book/root") gives the identifier stope:book/root.
        return Ids.of("stope", path);
    }
}
