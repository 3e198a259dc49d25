// Stand-in for EMI's EmiInfoRecipe: an info page in EMI's info category, keeping its stacks and id.
package dev.emi.emi.api.recipe;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public class EmiInfoRecipe implements EmiRecipe {
    public final List<EmiIngredient> stacks;
    private final @Nullable class_2960 id;

    /**
     * The text is dropped here; EMI's info recipe keeps it to show on the page.
     */
    public EmiInfoRecipe(List<EmiIngredient> stacks, List<class_2561> text, @Nullable class_2960 id) {
        this.stacks = stacks;
        this.id = id;
    }

    @Override
    public @Nullable class_2960 getId() {
        return id;
    }

    @Override
    public List<EmiStack> getOutputs() {
        List<EmiStack> outputs = new ArrayList<>();
        for (EmiIngredient ingredient : stacks) {
            outputs.addAll(ingredient.getEmiStacks());
        }
        return outputs;
    }
}
