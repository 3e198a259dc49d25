package us.ixdador.stope.impl.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_1865;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

import us.ixdador.stope.api.recipe.CodecRecipe;

/**
 * The JSON reader and writer for one {@link CodecRecipeKind}.
 *
 * <p>{@link #method_8121} parses a recipe from its datapack JSON; a failure is thrown as a
 * {@link com.google.gson.JsonParseException} naming the recipe. {@link #method_8124} writes the
 * recipe's JSON as a string into a network buffer, and {@link #method_8122} reads that string back
 * and parses it with the same codec.
 */
final class CodecRecipeSerializer<D> implements class_1865<VanillaCodecRecipe<D>> {
    /**
     * Cap on the JSON string: 256 * 1024 = 262,144. Write and read pass the same limit, so
     * anything written can be read back.
     */
    private static final int MAX_JSON = 256 * 1024;

    private final CodecRecipeKind<D> kind;

    CodecRecipeSerializer(CodecRecipeKind<D> kind) {
        this.kind = kind;
    }

    /** A recipe is the codec's body: its fields sit at the top of the JSON file. */
    @Override
    public VanillaCodecRecipe<D> method_8121(class_2960 id, JsonObject json) {
        D parsed = orThrow(kind.codec().parse(JsonOps.INSTANCE, json), id, "cannot be read");
        return new VanillaCodecRecipe<>(new CodecRecipe<>(id, parsed), kind);
    }

    @Override
    public VanillaCodecRecipe<D> method_8122(class_2960 id, class_2540 buf) {
        // The network form is the datapack JSON itself, so one codec serves both paths. Malformed
        // text throws from the Gson parser before the codec runs.
        JsonElement json = JsonParser.parseString(buf.method_10800(MAX_JSON));
        D parsed = orThrow(kind.codec().parse(JsonOps.INSTANCE, json), id, "arrived unreadable");
        return new VanillaCodecRecipe<>(new CodecRecipe<>(id, parsed), kind);
    }

    @Override
    public void method_8124(class_2540 buf, VanillaCodecRecipe<D> recipe) {
        CodecRecipe<D> r = recipe.recipe();
        // Encoding either yields the whole JSON or throws, so a half-encoded recipe is never
        // written to the buffer.
        JsonElement json = orThrow(kind.codec().encodeStart(JsonOps.INSTANCE, r.data()), r.id(), "cannot be written");
        buf.method_10788(json.toString(), MAX_JSON);
    }

    private <T> T orThrow(DataResult<T> result, class_2960 id, String what) {
        // result() is empty on any error, so a partial value is never used. The message names the
        // recipe, its kind, and the codec's reason.
        return result.result().orElseThrow(() -> new JsonParseException(
                "recipe " + id + " of type " + kind.id() + " " + what + ": "
                        + result.error().map(DataResult.PartialResult::message).orElse("no reason given")));
    }
}
