package us.ixdador.stope.api.recipe;

import com.mojang.serialization.Codec;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.recipe.RecipeParts;

/**
 * The stock recipe parts, as codecs, for mods building their own {@link CodecRecipeType} codecs.
 */
@ApiStatus.Experimental
public final class RecipeCodecs {

	/**
	 * No instances. The constants below are the same codecs RecipeParts holds, so custom codecs
	 * decode parts exactly as the stock recipes do.
	 */
	private RecipeCodecs() {
	}

	/** An ingredient. */
	public static final Codec<class_1856> INGREDIENT = RecipeParts.INGREDIENT;

	/** An ingredient with a count. */
	public static final Codec<CountedIngredient> COUNTED_INGREDIENT = RecipeParts.COUNTED_INGREDIENT;

	/** A recipe result. */
	public static final Codec<class_1799> RESULT = RecipeParts.RESULT;

	/** A fluid with an amount. */
	public static final Codec<FluidAmount> FLUID_AMOUNT = RecipeParts.FLUID_AMOUNT;
}
