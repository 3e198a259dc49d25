package us.ixdador.stope.api.client.input;

import java.util.Objects;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.input.StopeKeys;

/**
 * Registers stope's key mappings.
 */
@ApiStatus.Experimental
public final class KeyMappings {
	private KeyMappings() {}

	/**
	 * Registers a mapping.
	 *
	 * @param id         mapping id
	 * @param category   category id
	 * @param context    where the key may fire
	 * @param defaultKey shipped default; {@link KeyDefault#unbound()} for none
	 */
	public static MappedKey register(class_2960 id, class_2960 category,
			KeyContext context, KeyDefault defaultKey) {
		// All four checks run before StopeKeys is reached, so a null argument registers nothing.
		Objects.requireNonNull(id, "id");
		Objects.requireNonNull(category, "category");
		Objects.requireNonNull(context, "context");
		Objects.requireNonNull(defaultKey, "defaultKey");
		// Translation keys come from the ids: "mod:zoom" in category "mod:tools" gives
		// "key.mod.zoom" and "key.categories.mod.tools".
		return StopeKeys.register(
				id,
				"key." + id.method_12836() + "." + id.method_12832(),
				"key.categories." + category.method_12836() + "." + category.method_12832(),
				context, defaultKey.type(), defaultKey.code());
	}
}
