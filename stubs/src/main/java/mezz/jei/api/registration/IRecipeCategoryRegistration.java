// Stand-in for JEI's IRecipeCategoryRegistration. Recorder keeps the categories it is given, in order, and
// hands out a plain GUI helper.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration {
    IJeiHelpers getJeiHelpers();

    void addRecipeCategories(IRecipeCategory<?>... recipeCategories);

    class Recorder implements IRecipeCategoryRegistration {
        public final IGuiHelper gui = new IGuiHelper.Plain();
        public final List<IRecipeCategory<?>> categories = new ArrayList<>();

        @Override
        public IJeiHelpers getJeiHelpers() {
            return () -> gui;
        }

        @Override
        public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
            Collections.addAll(categories, recipeCategories);
        }
    }
}
