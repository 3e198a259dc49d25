/*
 * Checks the field codecs built by DataCodecs.strictOptional over JSON. An absent key or an
 * explicit null decodes as empty, or as the fallback when one is given. A value that is present
 * but rejected by the inner codec fails the whole parse instead of counting as missing.
 */
package us.ixdador.stope.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class DataCodecsTest {
    /**
     * Accepts only 1 through 64, so a count of 0 is present but invalid.
     */
    private static final Codec<Integer> COUNT = Codec.intRange(1, 64);

    @Test
    void strictOptionalTakesAnAbsentOrNullKeyAsEmptyButPassesOnAPresentValuesError() {
        Codec<Optional<Integer>> optional = DataCodecs.strictOptional(COUNT, "count").codec();
        Codec<Integer> withFallback = DataCodecs.strictOptional(COUNT, "count", 1).codec();
        JsonElement absent = new JsonObject();
        JsonElement three = JsonParser.parseString("{\"count\": 3}");
        JsonElement zero = JsonParser.parseString("{\"count\": 0}");
        JsonElement nulled = JsonParser.parseString("{\"count\": null}");

        // The outer Optional is the DataResult's success, and the inner empty is the decoded
        // field.
        assertEquals(Optional.of(Optional.empty()), optional.parse(JsonOps.INSTANCE, absent).result());
        assertEquals(Optional.of(1), withFallback.parse(JsonOps.INSTANCE, absent).result());
        assertEquals(Optional.of(1), withFallback.parse(JsonOps.INSTANCE, nulled).result());
        assertEquals(Optional.of(3), withFallback.parse(JsonOps.INSTANCE, three).result());
        // 0 lies outside 1 to 64, and the parse error is kept rather than being replaced by the
        // fallback 1.
        assertTrue(withFallback.parse(JsonOps.INSTANCE, zero).error().isPresent());

        // Encoding empty writes no key, which gives the same empty object as the absent case.
        assertEquals(Optional.of(absent), optional.encodeStart(JsonOps.INSTANCE, Optional.empty()).result());
        assertEquals(Optional.of(three), withFallback.encodeStart(JsonOps.INSTANCE, 3).result());
    }
}
