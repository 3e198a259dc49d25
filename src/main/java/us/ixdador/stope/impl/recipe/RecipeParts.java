package us.ixdador.stope.impl.recipe;

import com.google.gson.JsonElement;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.recipe.CountedIngredient;
import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.data.StrictOptional;

/**
 * The codec building blocks every data recipe shares: an item ingredient, an item result, and a
 * fluid amount.
 *
 * <p>The ingredient is read with vanilla's own ingredient JSON parser, so tag references, arrays
 * and exact matches parse as they do in a vanilla recipe. A fluid is {@code {fluid, amount}} in
 * mB, with an optional tag.
 */
public final class RecipeParts {
    private RecipeParts() {
    }

    /**
     * Key of the ingredient within a counted ingredient. The ingredient's own body keeps vanilla's
     * keys.
     */
    private static final String INGREDIENT_KEY = "ingredient";

    /**
     * COUNT_KEY is shared by counted ingredients and results, and NBT_KEY by results and fluids.
     */
    private static final String COUNT_KEY = "count";
    private static final String ITEM_KEY = "item";
    private static final String NBT_KEY = "nbt";
    private static final String FLUID_KEY = "fluid";
    private static final String AMOUNT_KEY = "amount";

    /**
     * A single item ingredient in vanilla's own JSON form, such as an {@code {"item": id}} object,
     * a tag, or an array of those.
     */
    public static final Codec<class_1856> INGREDIENT =
            Codec.PASSTHROUGH.comapFlatMap(
                    RecipeParts::readIngredient,
                    RecipeParts::writeIngredient);

    /**
     * A compound tag for a stack or fluid, written as an SNBT string and read from an SNBT string
     * or any other JSON value's text.
     */
    public static final Codec<class_2487> NBT =
            Codec.PASSTHROUGH.comapFlatMap(RecipeParts::readNbt, RecipeParts::writeNbt);

    /**
     * An item ingredient plus a positive count: {@code {"ingredient": …, "count": n}}, with
     * {@code count} defaulting to 1.
     */
    public static final Codec<CountedIngredient> COUNTED_INGREDIENT = RecordCodecBuilder.create(i -> i
            .group(
                    INGREDIENT.fieldOf(INGREDIENT_KEY).forGetter(CountedIngredient::ingredient),
                    StrictOptional.of(Codec.intRange(1, Integer.MAX_VALUE), COUNT_KEY, 1)
                            .forGetter(CountedIngredient::count))
            .apply(i, CountedIngredient::new));

    /**
     * An item result: {@code {"item": id, "count": n, "nbt": snbt}}, with {@code count} defaulting
     * to 1 and {@code nbt} to none.
     */
    public static final Codec<class_1799> RESULT = RecordCodecBuilder.<ResultParts>create(i -> i.group(
                    class_7923.field_41178.method_39673().fieldOf(ITEM_KEY).forGetter(ResultParts::item),
                    StrictOptional.of(Codec.intRange(1, Integer.MAX_VALUE), COUNT_KEY, 1)
                            .forGetter(ResultParts::count),
                    StrictOptional.of(NBT, NBT_KEY)
                            .forGetter(p -> Optional.ofNullable(p.nbt())))
            .apply(i, (item, count, nbt) -> new ResultParts(item, count, nbt.orElse(null))))
            .comapFlatMap(ResultParts::toStack, ResultParts::of);

    /** A fluid and amount: {@code {"fluid": id, "amount": mb, "nbt": snbt}} with an optional tag. */
    public static final Codec<FluidAmount> FLUID_AMOUNT = RecordCodecBuilder.<FluidAmount>create(i -> i.group(
                    class_7923.field_41173.method_39673()
                            .fieldOf(FLUID_KEY)
                            .forGetter(FluidAmount::fluid),
                    Codec.LONG.flatXmap(RecipeParts::atLeastOne, RecipeParts::atLeastOne)
                            .fieldOf(AMOUNT_KEY)
                            .forGetter(FluidAmount::mb),
                    StrictOptional.of(NBT, NBT_KEY)
                            .forGetter(a -> Optional.ofNullable(a.tag())))
            .apply(i, (fluid, mb, nbt) -> new FluidAmount(fluid, nbt.orElse(null), mb)))
            // Only source fluids are accepted, both when reading and when writing.
            .flatXmap(RecipeParts::stillSource, RecipeParts::stillSource);

    /** Accepts an amount of at least 1 mB, rejecting 0 and negatives. */
    private static DataResult<Long> atLeastOne(long mb) {
        // Applied on both decode and encode, so an amount below 1 mB can neither load nor be
        // written. Both 0 and -5 fail.
        return mb >= 1
                ? DataResult.success(mb)
                : DataResult.error(() -> "amount must be 1 or more, was " + mb);
    }

    /** Accepts only a fluid whose default state is a source. */
    private static DataResult<FluidAmount> stillSource(FluidAmount amount) {
        // Runs in both directions, like atLeastOne. The error names the fluid by its registry id.
        return amount.fluid().method_15785().method_15771()
                ? DataResult.success(amount)
                : DataResult.error(() -> "a recipe's fluid must be a source fluid, was "
                + class_7923.field_41173.method_10221(amount.fluid()));
    }

    /**
     * Decodes an ingredient by converting the input to JSON and handing it to vanilla's ingredient
     * parser; any exception it throws becomes an error result.
     */
    private static DataResult<class_1856> readIngredient(Dynamic<?> input) {
        // Whatever form the input has, it is converted to JSON first, because the vanilla parser
        // takes only JSON.
        JsonElement json = input.convert(JsonOps.INSTANCE).getValue();
        try {
            return DataResult.success(class_1856.method_8102(json, false));
        } catch (RuntimeException unreadable) {
            return DataResult.error(() -> "not an ingredient: " + unreadable.getMessage());
        }
    }

    private static Dynamic<JsonElement> writeIngredient(class_1856 ingredient) {
        // Writes vanilla's own JSON form, which readIngredient accepts, so an ingredient survives
        // a round trip.
        return new Dynamic<>(JsonOps.INSTANCE, ingredient.method_8089());
    }

    /**
     * Parses NBT, accepting it either as a JSON string holding SNBT or as any other JSON value,
     * whose text is parsed as SNBT.
     */
    private static DataResult<class_2487> readNbt(Dynamic<?> input) {
        // A JSON string is taken as SNBT text as it stands. Any other value is rendered as JSON
        // text and that text is parsed as SNBT, so a number such as 5 becomes the text 5 and has
        // to parse as a compound.
        Optional<String> text = input.asString().result();
        String snbt = text.orElseGet(
                () -> input.convert(JsonOps.INSTANCE).getValue().toString());
        try {
            return DataResult.success(class_2522.method_10718(snbt));
        } catch (CommandSyntaxException unreadable) {
            return DataResult.error(() -> "not item or fluid data: " + unreadable.getMessage());
        }
    }

    private static Dynamic<JsonElement> writeNbt(class_2487 tag) {
        // Always written as a string, the form readNbt tries first, so a round trip never takes
        // the JSON-text fallback.
        return new Dynamic<>(JsonOps.INSTANCE, JsonOps.INSTANCE.createString(tag.toString()));
    }

    /**
     * The fields a result is read into, kept separate from {@link class_1799} because an item stack
     * can be empty and a recipe result cannot. Parsing fails on an air result.
     *
     * @param nbt the optional tag, or {@code null} when the result carries none.
     */
    private record ResultParts(class_1792 item, int count, @Nullable class_2487 nbt) {
        /**
         * Encode direction. A stack without a tag gives a null nbt, which becomes an empty
         * Optional for the nbt field.
         */
        static ResultParts of(class_1799 stack) {
            return new ResultParts(stack.method_7909(), stack.method_7947(), stack.method_7969());
        }

        /**
         * Decode direction. This is the only place air is rejected.
         */
        DataResult<class_1799> toStack() {
            class_1799 stack = new class_1799(item, count);
            // The codec already holds count at 1 or more, so an empty stack here means the item
            // itself is air.
            if (stack.method_7960()) {
                return DataResult.error(() -> "a result cannot be air");
            }
            if (nbt != null) {
                stack.method_7980(nbt.method_10553());
            }
            return DataResult.success(stack);
        }

        @Override
        @Nullable
        public class_2487 nbt() {
            return nbt;
        }
    }
}
