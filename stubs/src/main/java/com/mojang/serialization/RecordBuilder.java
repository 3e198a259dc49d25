// Stand-in for DataFixerUpper's RecordBuilder: collects the fields of a record being encoded and builds them into a
// map of the given DynamicOps, keeping the first error met.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public interface RecordBuilder<T> {
    RecordBuilder<T> add(String key, DataResult<T> value);

    DataResult<T> build(T prefix);

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final Map<T, T> entries = new LinkedHashMap<>();
        private DataResult<T> failure;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        private RecordBuilder<T> add(String key, T value) {
            entries.put(ops.createString(key), value);
            return this;
        }

        @Override
        public RecordBuilder<T> add(String key, DataResult<T> value) {
            if (value.result().isPresent()) {
                return add(key, value.result().get());
            }
            // Later errors are dropped; DataFixerUpper's builder joins every error's message.
            if (failure == null) {
                failure = value;
            }
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            if (failure != null) {
                return failure;
            }
            if (prefix == null || prefix.equals(ops.empty())) {
                return DataResult.success(ops.createMap(entries));
            }
            return ops.getMap(prefix).map(map -> {
                Map<T, T> merged = new LinkedHashMap<>();
                map.entries().forEach(entry -> merged.put(entry.getKey(), entry.getValue()));
                merged.putAll(entries);
                return ops.createMap(merged);
            });
        }
    }
}
