// Stand-in for EMI's EmiCraftingRecipe: a recipe in EMI's crafting category, keeping its result and id.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_2960;

public class EmiCraftingRecipe implements EmiRecipe {
    public final EmiStack output;
    public final class_2960 id;

    /**
     * The inputs and the shapeless flag are ignored here; EMI keeps them.
     */
    public EmiCraftingRecipe(List<EmiIngredient> input, EmiStack output, class_2960 id, boolean shapeless) {
        this.output = output;
        this.id = id;
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(output);
    }
}
