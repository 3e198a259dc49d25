// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a codec of a record from its fields (MapCodecs with
// getters), at the arities Stope uses (2 and 3); decodes every field and calls the constructor, encodes every
// field through its getter, for real.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec.codec();
    }

    private <T> RecordBuilder<T> encodeField(O record, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        return codec.encode(getter.apply(record), ops, prefix);
    }

    private static <O> RecordCodecBuilder<O, O> record(MapCodec<O> codec) {
        return new RecordCodecBuilder<>(Function.identity(), codec);
    }

    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }

        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second,
                RecordCodecBuilder<O, T3> third) {
            return new P3<>(first, second, third);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return record(new MapCodec<>() {
                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return Stream.concat(first.codec.keys(ops), second.codec.keys(ops));
                }

                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                    // Stops at the first field that fails; DataFixerUpper's decodes every field
                    // and joins their errors.
                    return first.codec.decode(ops, input).flatMap(a -> second.codec.decode(ops, input)
                            .map(b -> constructor.apply(a, b)));
                }

                @Override
                public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                    return second.encodeField(input, ops, first.encodeField(input, ops, prefix));
                }
            });
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second,
            RecordCodecBuilder<O, T3> third) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
            return record(new MapCodec<>() {
                @Override
                public <T> Stream<T> keys(DynamicOps<T> ops) {
                    return Stream.of(first.codec.keys(ops), second.codec.keys(ops), third.codec.keys(ops))
                            .flatMap(Function.identity());
                }

                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                    // Likewise stops at the first failing field, where DataFixerUpper's joins all
                    // errors.
                    return first.codec.decode(ops, input).flatMap(a -> second.codec.decode(ops, input)
                            .flatMap(b -> third.codec.decode(ops, input).map(c -> constructor.apply(a, b, c))));
                }

                @Override
                public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                    return third.encodeField(input, ops,
                            second.encodeField(input, ops, first.encodeField(input, ops, prefix)));
                }
            });
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 first, T2 second, T3 third);
    }
}
