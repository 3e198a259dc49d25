// Stand-in for JEI's IRecipeRegistration. Recorder keeps the recipes given per recipe type (in order) and
// each info page as its item and lines.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.class_1935;
import net.minecraft.class_2561;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

    void addIngredientInfo(class_1935 ingredient, class_2561... descriptions);

    class Recorder implements IRecipeRegistration {
        public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
        public final List<Map.Entry<class_1935, List<class_2561>>> info = new ArrayList<>();

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
            this.recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
        }

        @Override
        public void addIngredientInfo(class_1935 ingredient, class_2561... descriptions) {
            info.add(Map.entry(ingredient, List.of(descriptions)));
        }
    }
}
