// Stand-in for DataFixerUpper's Dynamic: a value together with the DynamicOps that reads it; converts it into
// another form for real.
package com.mojang.serialization;

import java.util.Objects;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        if (Objects.equals(ops, outOps)) {
            return (Dynamic<R>) this;
        }
        return new Dynamic<>(outOps, ops.convertTo(outOps, value));
    }

    public DataResult<String> asString() {
        return ops.getStringValue(value);
    }
}
