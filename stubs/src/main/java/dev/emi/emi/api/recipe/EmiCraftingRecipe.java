// Stand-in for EMI's EmiCraftingRecipe: a recipe in EMI's crafting category, keeping its grid (in the order
// given), result, id and whether it is shapeless.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_2960;

public class EmiCraftingRecipe implements EmiRecipe {
    public final List<EmiIngredient> input;
    public final EmiStack output;
    public final class_2960 id;
    public final boolean shapeless;

    public EmiCraftingRecipe(List<EmiIngredient> input, EmiStack output, class_2960 id, boolean shapeless) {
        this.input = input;
        this.output = output;
        this.id = id;
        this.shapeless = shapeless;
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return VanillaEmiRecipeCategories.CRAFTING;
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return input;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(output);
    }
}
