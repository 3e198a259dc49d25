package us.ixdador.stope.api.recipe;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.impl.recipe.CodecRecipeKind;

/**
 * A recipe type whose recipes are defined by a {@link Codec} and matched against a container with
 * {@link RecipeRules}.
 *
 * <pre>{@code
 * public static final CodecRecipeType<EggBulkRecipe> EGG_BULK_TYPE =
 *         CodecRecipeType.register(eggs, "egg_bulk", EggBulkRecipe.CODEC, rules);
 * }</pre>
 */
@ApiStatus.Experimental
public final class CodecRecipeType<D> {

	private final CodecRecipeKind<D> kind;

	/**
	 * Only register creates instances, so every type wraps a kind that went through registration.
	 */
	private CodecRecipeType(CodecRecipeKind<D> kind) {
		this.kind = kind;
	}

	/**
	 * Registers a recipe type under {@code path} with {@code registrar}. {@code codec} decodes each
	 * recipe; {@code rules} match containers and create outputs.
	 */
	public static <D> CodecRecipeType<D> register(
			Registrar registrar,
			String path,
			Codec<D> codec,
			RecipeRules<D> rules
	) {
		// Every argument is checked before the kind is registered, so a null argument registers
		// nothing.
		Objects.requireNonNull(registrar, "registrar");
		Objects.requireNonNull(path, "path");
		Objects.requireNonNull(codec, "codec");
		Objects.requireNonNull(rules, "rules");
		return new CodecRecipeType<>(CodecRecipeKind.register(registrar, path, codec, rules));
	}

	/** The recipe type's id. */
	public class_2960 id() {
		return kind.id();
	}

	/** The recipe matching {@code input}, or empty when none matches. */
	public Optional<CodecRecipe<D>> find(class_1937 level, class_1263 input) {
		// A null level or input fails here with its name rather than inside the lookup.
		return kind.find(Objects.requireNonNull(level, "level"), Objects.requireNonNull(input, "input"));
	}

	/** Every loaded recipe of this type. */
	public List<CodecRecipe<D>> all(class_1937 level) {
		return kind.all(Objects.requireNonNull(level, "level"));
	}

	@Override
	public String toString() {
		// Shows only the id, e.g. "CodecRecipeType[mymod:egg_bulk]".
		return "CodecRecipeType[" + kind.id() + "]";
	}
}
