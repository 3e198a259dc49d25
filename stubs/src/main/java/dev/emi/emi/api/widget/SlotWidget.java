// Stand-in for EMI's SlotWidget: keeps its ingredient, position, whether it is large, and the recipe it
// belongs to (null when it carries none).
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

import org.jetbrains.annotations.Nullable;

public class SlotWidget extends Widget {
    public final EmiIngredient stack;
    public boolean large;
    public @Nullable EmiRecipe recipe;

    public SlotWidget(EmiIngredient stack, int x, int y) {
        super(x, y);
        this.stack = stack;
    }

    public SlotWidget large(boolean large) {
        this.large = large;
        return this;
    }

    public SlotWidget recipeContext(EmiRecipe recipe) {
        this.recipe = recipe;
        return this;
    }
}
