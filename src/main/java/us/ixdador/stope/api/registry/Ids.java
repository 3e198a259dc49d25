package us.ixdador.stope.api.registry;

import java.util.Optional;

import net.minecraft.class_151;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * Resource ids: building and parsing.
 */
@ApiStatus.Experimental
public final class Ids {

    private Ids() {}

    /**
     * Builds {@code namespace:path}.
     *
     * @throws IllegalArgumentException if either part is invalid
     */
    public static class_2960 of(String namespace, String path) {
        try {
            // The id constructor's own exception is rethrown as IllegalArgumentException, with the
            // original kept as the cause.
            return new class_2960(namespace, path);
        } catch (class_151 e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Checks a bare namespace by building a probe id with it. */
    static void requireNamespace(String namespace) {
        // "a" is a valid path, so any failure here comes from the namespace.
        of(namespace, "a");
    }

    /**
     * Parses {@code "namespace:path"} into an id.
     *
     * @throws IllegalArgumentException with the offending text, when it is not a valid id
     */
    public static class_2960 parse(String text) {
        return tryParse(text)
            .orElseThrow(() -> new IllegalArgumentException("Not a valid ID: '" + text + "'"));
    }

    /** {@link #parse}, empty instead of throwing. */
    public static Optional<class_2960> tryParse(String text) {
        // A null from the parse becomes an empty Optional.
        return Optional.ofNullable(class_2960.method_12829(text));
    }
}
