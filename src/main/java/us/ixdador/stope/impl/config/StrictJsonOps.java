/*
 * Supplies one shared JsonOps instance whose number, boolean and string reads accept only a JSON
 * primitive of that exact kind and return a DataResult error otherwise. Codecs read through
 * INSTANCE therefore reject, for example, the string "5" where a number is expected, or true where
 * a string is.
 */
package us.ixdador.stope.impl.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

/**
 * JSON read as {@link JsonOps} reads it, except that a value is only read as the kind it is: a
 * boolean is not a number, a number is not a boolean, and only a string is a string.
 */
public final class StrictJsonOps extends JsonOps {
    public static final StrictJsonOps INSTANCE = new StrictJsonOps();

    private StrictJsonOps() {
        // false selects the uncompressed mode of JsonOps.
        super(false);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Arrays, objects and JSON null are not JsonPrimitive, so they fail this check along with
        // primitives of the wrong kind.
        if (input instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return DataResult.success(primitive.getAsNumber());
        }
        // The supplier builds the message only when the error text is asked for.
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isBoolean()) {
            return DataResult.success(primitive.getAsBoolean());
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return DataResult.success(primitive.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }
}
