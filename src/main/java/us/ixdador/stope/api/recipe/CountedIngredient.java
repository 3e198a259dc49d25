package us.ixdador.stope.api.recipe;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

import org.jetbrains.annotations.ApiStatus;

/**
 * An ingredient with a required count of at least 1.
 */
@ApiStatus.Experimental
public record CountedIngredient(class_1856 ingredient, int count) {

	public CountedIngredient {
		Objects.requireNonNull(ingredient, "ingredient");
		// Zero and negative counts are rejected at construction.
		if (count < 1) {
			throw new IllegalArgumentException("count must be 1 or more, was " + count);
		}
	}

	/** Whether {@code stack} holds at least {@link #count} and is one of {@link #ingredient}. */
	public boolean test(class_1799 stack) {
		// A stack holding more than count also passes. Count is tested first, before the
		// ingredient.
		return stack.method_7947() >= count && ingredient.method_8093(stack);
	}
}
