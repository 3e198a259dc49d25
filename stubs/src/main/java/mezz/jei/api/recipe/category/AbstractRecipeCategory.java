// Stand-in for JEI's AbstractRecipeCategory: keeps the type it is built with.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.class_2561;

public abstract class AbstractRecipeCategory<T> implements IRecipeCategory<T> {
    private final RecipeType<T> recipeType;

    public AbstractRecipeCategory(RecipeType<T> recipeType, class_2561 title, IDrawable icon, int width, int height) {
        // Only the type is kept; JEI also keeps the title, icon and size.
        this.recipeType = recipeType;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return recipeType;
    }
}
