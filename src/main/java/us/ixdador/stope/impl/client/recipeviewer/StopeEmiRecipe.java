package us.ixdador.stope.impl.client.recipeviewer;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_5455;

import us.ixdador.stope.impl.recipeviewer.LayoutSpec;

/**
 * One recipe as an EMI recipe in a custom category.
 * Slots and arrow are placed at its {@link LayoutSpec}'s positions as they are, whereas the JEI category
 * shifts them by its slot background insets.
 */
final class StopeEmiRecipe<R extends class_1860<?>> extends BasicEmiRecipe
{
    /** Milliseconds per game tick, for the filling arrow's duration. */
    private static final int MILLIS_PER_TICK = 50;

    /** Slot and arrow placement. */
    private final LayoutSpec<R> layout;

    StopeEmiRecipe(EmiRecipeCategory category, LayoutSpec<R> layout, R recipe, class_5455 registries)
    {
        // The EMI recipe id is the recipe's method_8114 id, and the widget size comes from the
        // layout.
        super(category, recipe.method_8114(), layout.width(), layout.height());
        this.layout = layout;
        List<class_1856> ingredients = layout.ingredients().apply(recipe);
        // Exactly inputCount inputs are added, whatever the length of the ingredient list;
        // LayoutSpec.at resolves each index.
        for (int i = 0; i < layout.inputCount(); i++) {
            inputs.add(EmiIngredient.of(LayoutSpec.at(ingredients, i)));
        }
        // outputs holds exactly one stack, which addWidgets reads as index 0.
        outputs.add(EmiStack.of(layout.result().apply(recipe, registries)));
    }

    @Override
    public void addWidgets(WidgetHolder widgets)
    {
        // inputX and inputY must each have at least inputCount entries.
        for (int i = 0; i < layout.inputCount(); i++) {
            // input slots carry no recipe context; only the output does
            widgets.addSlot(inputs.get(i), layout.inputX()[i], layout.inputY()[i]);
        }
        LayoutSpec.Arrow arrow = layout.arrow();
        if (arrow != null) {
            if (arrow.ticks() > 0) {
                // Duration in milliseconds is ticks × 50, so 200 ticks fill in 10000 ms. Zero or
                // negative ticks fall back to the static arrow.
                widgets.addFillingArrow(arrow.x(), arrow.y(), arrow.ticks() * MILLIS_PER_TICK);
            }
            else {
                widgets.addTexture(EmiTexture.EMPTY_ARROW, arrow.x(), arrow.y());
            }
        }
        widgets.addSlot(outputs.get(0), layout.outputX(), layout.outputY()).large(true).recipeContext(this);
    }
}
