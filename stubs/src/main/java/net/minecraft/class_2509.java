// Stand-in for Minecraft 1.20.1's NbtOps (yarn net.minecraft.nbt.NbtOps): DynamicOps over the NBT values, for
// real: typed numbers, booleans as bytes, strings, lists and compounds, and conversion into any other form.
// Its empty value is an empty compound.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;

import java.util.Map;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    /**
     * This gives an empty compound, while the game's gives the end tag, so emptiness checks
     * against it differ.
     */
    @Override
    public class_2520 empty() {
        return new class_2487();
    }

    @Override
    public class_2520 createNumeric(Number number) {
        return class_2489.method_23241(number.doubleValue());
    }

    @Override
    public class_2520 createByte(byte value) {
        return class_2481.method_23233(value);
    }

    @Override
    public class_2520 createShort(short value) {
        return class_2516.method_23254(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.method_23247(value);
    }

    @Override
    public class_2520 createLong(long value) {
        return class_2503.method_23251(value);
    }

    @Override
    public class_2520 createFloat(float value) {
        return class_2494.method_23244(value);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    /**
     * This always builds a list, while the game's builds a byte, int or long array when the first
     * value is of that type.
     */
    @Override
    public class_2520 createList(Stream<class_2520> values) {
        class_2499 list = new class_2499();
        values.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Map<class_2520, class_2520> map) {
        class_2487 compound = new class_2487();
        map.forEach((key, value) -> compound.method_10566(key.method_10714(), value));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 number
                ? DataResult.success(number.method_10702())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 string
                ? DataResult.success(string.method_10714())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        return input instanceof class_2499 list
                ? DataResult.success(list.stream())
                : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<MapLike<class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        return DataResult.success(new MapLike<>() {
            @Override
            public @Nullable class_2520 get(String key) {
                return compound.method_10580(key);
            }

            @Override
            public Stream<Map.Entry<class_2520, class_2520>> entries() {
                return compound.method_10541().stream()
                        .map(key -> Map.entry(createString(key), compound.method_10580(key)));
            }

            @Override
            public String toString() {
                return compound.toString();
            }
        });
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, class_2520 input) {
        return switch (input.method_10711()) {
            case 1 -> outOps.createByte(((class_2514) input).method_10702().byteValue());
            case 2 -> outOps.createShort(((class_2514) input).method_10702().shortValue());
            case 3 -> outOps.createInt(((class_2514) input).method_10702().intValue());
            case 4 -> outOps.createLong(((class_2514) input).method_10702().longValue());
            case 5 -> outOps.createFloat(((class_2514) input).method_10702().floatValue());
            case 6 -> outOps.createNumeric(((class_2514) input).method_10702());
            case 8 -> outOps.createString(input.method_10714());
            case 9 -> convertList(outOps, input);
            // Every type id not listed above, arrays and the end tag included, goes to convertMap
            // here; the game's converts those and throws only on an unknown id.
            default -> convertMap(outOps, input);
        };
    }
}
