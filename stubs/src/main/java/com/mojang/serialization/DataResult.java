// Stand-in for DataFixerUpper's DataResult: either a value or an error message, written from Stope's calls
// (success, error, result, error().message, getOrThrow, map and flatMap); partial results are not kept.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return message == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message.get()));
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return message == null ? success(function.apply(value)) : error(message);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> function) {
        return message == null ? (DataResult<T>) function.apply(value) : error(message);
    }

    /**
     * Ignores allowPartial, as no partial value is kept; DataFixerUpper's returns that value when
     * allowed.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) {
            return value;
        }
        String text = message.get();
        onError.accept(text);
        throw new RuntimeException(text);
    }

    public static final class PartialResult<R> {
        private final String message;

        PartialResult(String message) {
            this.message = message;
        }

        public String message() {
            return message;
        }
    }
}
