/*
 * Builds MapCodecs for a single optional key. Decoding gives empty, or a fallback, only when the
 * key is missing, while a present value goes through the inner codec and its failure fails the
 * whole decode. The fallback form wraps the Optional form: it delegates keys and decoding to it
 * and encodes every value as present.
 */
package us.ixdador.stope.impl.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * Optional fields that are strict about what is there: an absent key gives empty (or the
 * fallback), but a present value must decode, and its error is passed on rather than turned into
 * the default.
 */
public final class StrictOptional {
    private StrictOptional() {}

    /** The field under {@code key}, empty when absent; an empty value is left out when encoding. */
    public static <A> MapCodec<Optional<A>> of(Codec<A> codec, String key) {
        return new MapCodec<>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                // Only key is listed, as a string created by the given ops.
                return Stream.of(ops.createString(key));
            }

            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(key);
                // A null from input.get means the key is absent. A present but malformed value
                // keeps the inner codec's error instead of becoming empty.
                return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // An encoding error from the inner codec is handed to the builder through add and
                // is not checked here.
                return input.isPresent() ? prefix.add(key, codec.encodeStart(ops, input.get())) : prefix;
            }
        };
    }

    /** The field under {@code key}, {@code fallback} when absent. */
    public static <A> MapCodec<A> of(Codec<A> codec, String key, A fallback) {
        MapCodec<Optional<A>> optional = of(codec, key);
        return new MapCodec<>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return optional.keys(ops);
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                // The fallback is used only for a successful empty Optional, and an error result
                // stays an error.
                return optional.decode(ops, input).map(value -> value.orElse(fallback));
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // Every value is wrapped as present, so the fallback itself is written out too. A
                // null input would make Optional.of throw.
                return optional.encode(Optional.of(input), ops, prefix);
            }
        };
    }
}
