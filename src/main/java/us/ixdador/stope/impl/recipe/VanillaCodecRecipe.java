package us.ixdador.stope.impl.recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;

import us.ixdador.stope.api.recipe.CodecRecipe;

/**
 * The vanilla {@link class_1860} a {@link CodecRecipe} is wrapped in so vanilla's recipe manager
 * can store, look up and sync it.
 *
 * <p>Matching and the result are delegated to the kind's {@code RecipeRules}; the serializer and
 * type are the kind's own.
 */
public final class VanillaCodecRecipe<D> implements class_1860<class_1263> {
    private final CodecRecipe<D> recipe;
    private final CodecRecipeKind<D> kind;

    /**
     * Only the serializer builds these, always pairing the recipe with the kind whose codec parsed
     * it.
     */
    VanillaCodecRecipe(CodecRecipe<D> recipe, CodecRecipeKind<D> kind) {
        this.recipe = recipe;
        this.kind = kind;
    }

    public CodecRecipe<D> recipe() {
        return recipe;
    }

    @Override
    public boolean method_8115(class_1263 input, class_1937 level) {
        // Matching depends only on this recipe's data. The one rules object serves every recipe of
        // the kind.
        return kind.rules().matches(recipe.data(), input, level);
    }

    @Override
    public class_1799 method_8116(class_1263 input, class_5455 registries) {
        return kind.rules().result(recipe.data()).method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        // True for any width and height, so no grid size ever rules this recipe out.
        return true;
    }

    @Override
    public class_1799 method_8110(class_5455 registries) {
        return kind.rules().result(recipe.data());
    }

    @Override
    public boolean method_8118() {
        return true;
    }

    @Override
    public class_2960 method_8114() {
        // The id the serializer was handed, whether it came from a datapack or from the network.
        return recipe.id();
    }

    @Override
    public class_1865<?> method_8119() {
        // Serializer and type both come from the kind, so every recipe of one kind reports the
        // same instances. find and all rely on this to filter by kind.
        return kind.serializer();
    }

    @Override
    public class_3956<?> method_17716() {
        return kind.type();
    }

    @Override
    public String toString() {
        return "VanillaCodecRecipe[" + recipe.id() + "]";
    }
}
