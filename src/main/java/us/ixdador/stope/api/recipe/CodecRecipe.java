package us.ixdador.stope.api.recipe;

import java.util.Objects;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/** A decoded codec recipe: its id and codec-decoded data. */
@ApiStatus.Experimental
public record CodecRecipe<D>(class_2960 id, D data) {

	/**
	 * Neither part may be null; a recipe without data fails at construction.
	 */
	public CodecRecipe {
		Objects.requireNonNull(id, "id");
		Objects.requireNonNull(data, "data");
	}
}
