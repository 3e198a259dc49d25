package us.ixdador.stope.api.recipe;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_3956;

import org.jetbrains.annotations.ApiStatus;

/**
 * Read-only access to loaded recipes: find the one matching a container, or list them all.
 */
@ApiStatus.Experimental
public final class Recipes {

	private Recipes() {
	}

	/**
	 * The {@code type} recipe matching {@code container}, or empty when none does.
	 */
	public static <C extends class_1263, R extends class_1860<C>> Optional<RecipeEntry<R>> find(
			class_1937 level,
			class_3956<R> type,
			C container
	) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(type, "type");
		Objects.requireNonNull(container, "container");
		// At most one recipe comes back; its entry gets the id the recipe reports.
		return level.method_8433().method_8132(type, container, level).map(Recipes::entry);
	}

	/** Every loaded recipe of {@code type}, with its id. */
	public static <C extends class_1263, R extends class_1860<C>> List<RecipeEntry<R>> all(
			class_1937 level,
			class_3956<R> type
	) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(type, "type");
		// toList returns an unmodifiable list of fresh entries.
		return level.method_8433().method_30027(type).stream().map(Recipes::entry).toList();
	}

	/** A copy of the output {@code recipe} produces, with this level's registry access. */
	public static class_1799 result(class_1937 level, class_1860<?> recipe) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(recipe, "recipe");
		// Copied so callers can change the stack without touching the recipe's stored output.
		return recipe.method_8110(level.method_30349()).method_7972();
	}

	private static <R extends class_1860<?>> RecipeEntry<R> entry(R recipe) {
		// The id comes from the recipe, so an entry's id always matches its recipe.
		return new RecipeEntry<>(recipe.method_8114(), recipe);
	}
}
