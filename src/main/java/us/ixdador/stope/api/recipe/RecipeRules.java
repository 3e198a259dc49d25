package us.ixdador.stope.api.recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.ApiStatus;

/**
 * The behavior that makes a {@link CodecRecipeType} more than a data shell: matching decoded data
 * against a container and giving its result.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface RecipeRules<D> {

	/**
	 * Whether {@code container} can satisfy {@code data}.
	 */
	boolean matches(D data, class_1263 container, class_1937 level);

	/**
	 * The stack the recipe outputs; empty by default.
	 */
	default class_1799 result(D data) {
		// Rules whose recipes give no item can keep this default; callers get an empty stack,
		// never null.
		return class_1799.field_8037;
	}
}
