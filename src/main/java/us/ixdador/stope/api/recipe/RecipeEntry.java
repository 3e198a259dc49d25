/*
 * Pairs a recipe with its id, the form in which Recipes returns loaded recipes; a null for either
 * part throws.
 */
package us.ixdador.stope.api.recipe;

import java.util.Objects;

import net.minecraft.class_1860;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * A recipe paired with its id.
 */
@ApiStatus.Experimental
public record RecipeEntry<R extends class_1860<?>>(class_2960 id, R recipe) {

	public RecipeEntry {
		Objects.requireNonNull(id, "id");
		Objects.requireNonNull(recipe, "recipe");
	}
}
