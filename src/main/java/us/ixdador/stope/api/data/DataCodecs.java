package us.ixdador.stope.api.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.data.StrictOptional;

/** Codec helpers. */
@ApiStatus.Experimental
public final class DataCodecs {

    private DataCodecs() {
    }

    /** An optional field under {@code key}, read and written with {@code codec}. */
    public static <A> MapCodec<Optional<A>> strictOptional(final Codec<A> codec, final String key) {
        // A null codec or key fails here, when the codec is built, rather than later while
        // decoding.
        return StrictOptional.of(Objects.requireNonNull(codec, "codec"), Objects.requireNonNull(key, "key"));
    }

    /** A field under {@code key}, read and written with {@code codec}, that takes {@code fallback} when absent. */
    public static <A> MapCodec<A> strictOptional(final Codec<A> codec, final String key, final A fallback) {
        // The fallback may not be null. A field that has no default uses the Optional overload
        // instead.
        return StrictOptional.of(
                Objects.requireNonNull(codec, "codec"),
                Objects.requireNonNull(key, "key"),
                Objects.requireNonNull(fallback, "fallback")
        );
    }
}
