// Stand-in for DataFixerUpper's DynamicOps: how one serialized form (JSON, NBT, ...) builds and reads numbers,
// booleans, strings, lists and maps, and how it converts its values into another form.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number number);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Map<T, T> map);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<MapLike<T>> getMap(T input);

    <U> U convertTo(DynamicOps<U> outOps, T input);

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        // Converted entries are gathered in a LinkedHashMap before the target ops sees them, so
        // two keys that convert to equal values leave one entry, the later one. DataFixerUpper
        // instead hands the target a stream of pairs.
        Map<U, U> converted = new LinkedHashMap<>();
        getMap(input).result().ifPresent(map -> map.entries().forEach(
                entry -> converted.put(convertTo(outOps, entry.getKey()), convertTo(outOps, entry.getValue()))));
        return outOps.createMap(converted);
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }
}
