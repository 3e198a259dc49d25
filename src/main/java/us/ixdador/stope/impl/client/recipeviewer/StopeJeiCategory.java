/*
 * Turns a LayoutSpec into a JEI recipe category. The constructor takes the title, icon and size
 * from the layout and builds the arrow drawable once. setRecipe then fills input slots through the
 * layout's ingredient function and the output through its result function, shifting every slot by
 * the inset constants. draw paints the prepared arrow at the layout's own arrow position with no
 * inset, so slots and arrow use different origins.
 */
package us.ixdador.stope.impl.client.recipeviewer;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.recipeviewer.LayoutSpec;

/**
 * A recipe's {@link LayoutSpec} rendered as a JEI category (see {@link StopeEmiRecipe} for the EMI side).
 */
final class StopeJeiCategory<R extends class_1860<?>> extends AbstractRecipeCategory<R>
{
    /** Input slot offset for JEI's standard slot background. */
    private static final int INPUT_INSET = 1;

    /** Output slot offset for JEI's larger output slot background. */
    private static final int OUTPUT_INSET = 5;

    private final LayoutSpec<R> layout;
    /**
     * Null exactly when the layout declares no arrow; draw checks it before painting.
     */
    private final @Nullable IDrawable arrow;

    StopeJeiCategory(RecipeType<R> recipeType, LayoutSpec<R> layout, IGuiHelper gui)
    {
        // The icon is the first declared workstation, so a layout needs at least one; get(0) on an
        // empty list throws before the category exists.
        super(recipeType, layout.title(), gui.createDrawableItemLike(layout.workstations().get(0).get()),
                layout.width(), layout.height());
        this.layout = layout;
        // A spec with 40 ticks gives an animated arrow of that duration, while 0 or fewer ticks
        // gives JEI's static arrow.
        LayoutSpec.Arrow spec = layout.arrow();
        // animated when the layout gives a duration, static otherwise
        arrow = spec == null ? null
                : spec.ticks() > 0 ? gui.createAnimatedRecipeArrow(spec.ticks()) : gui.getRecipeArrow();
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, R recipe, IFocusGroup focuses)
    {
        // The ingredient list is computed once per recipe, and slot i reads index i of it through
        // LayoutSpec.at.
        List<class_1856> ingredients = layout.ingredients().apply(recipe);
        // The slot count comes from the layout's inputCount, not from the recipe's ingredient
        // count.
        for (int i = 0; i < layout.inputCount(); i++) {
            // A layout input at (0, 0) lands at (1, 1), so the item sits inside JEI's slot frame.
            builder.addInputSlot(layout.inputX()[i] + INPUT_INSET, layout.inputY()[i] + INPUT_INSET)
                    .setStandardSlotBackground().addIngredients(LayoutSpec.at(ingredients, i));
        }
        // An output declared at (60, 10) lands at (65, 15); the result is resolved against the
        // client registries current at this call.
        builder.addOutputSlot(layout.outputX() + OUTPUT_INSET, layout.outputY() + OUTPUT_INSET).setOutputSlotBackground()
                .addItemStack(layout.result().apply(recipe, ClientRegistries.get()));
    }

    @Override
    public void draw(R recipe, IRecipeSlotsView slots, class_332 graphics, double mouseX, double mouseY)
    {
        LayoutSpec.Arrow spec = layout.arrow();
        if (arrow != null && spec != null) {
            // The arrow gets no inset, unlike the slots.
            arrow.draw(graphics, spec.x(), spec.y());
        }
    }
}
