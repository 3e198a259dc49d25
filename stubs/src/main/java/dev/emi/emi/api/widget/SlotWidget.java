// Stand-in for EMI's SlotWidget: a slot in a recipe's layout; its settings return the widget and draw nothing.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;

public class SlotWidget extends Widget {
    /**
     * Ignores its argument here; EMI's SlotWidget stores it.
     */
    public SlotWidget large(boolean large) {
        return this;
    }

    public SlotWidget recipeContext(EmiRecipe recipe) {
        return this;
    }
}
