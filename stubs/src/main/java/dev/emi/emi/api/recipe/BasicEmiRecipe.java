// Stand-in for EMI's BasicEmiRecipe: keeps its id, and the inputs and outputs its subclass fills in; the
// subclass adds its widgets.
package dev.emi.emi.api.recipe;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.class_2960;

public abstract class BasicEmiRecipe implements EmiRecipe {
    protected class_2960 id;
    protected List<EmiIngredient> inputs = new ArrayList<>();
    protected List<EmiStack> outputs = new ArrayList<>();

    /**
     * Category, width and height are ignored here, unlike EMI, which keeps them for the recipe.
     */
    public BasicEmiRecipe(EmiRecipeCategory category, class_2960 id, int width, int height) {
        this.id = id;
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return outputs;
    }

    public abstract void addWidgets(WidgetHolder widgets);
}
