// Stand-in for DataFixerUpper's MapLike: the entries of a map in some serialized form, looked up by key.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public interface MapLike<T> {
    @Nullable
    T get(String key);

    Stream<Map.Entry<T, T>> entries();
}
