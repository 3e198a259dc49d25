// Stand-in for JEI's IRecipeCatalystRegistration. Recorder keeps the catalysts given per recipe type, in order.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.class_1935;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(class_1935 ingredient, RecipeType<?>... recipeTypes);

    class Recorder implements IRecipeCatalystRegistration {
        public final Map<RecipeType<?>, List<class_1935>> catalysts = new LinkedHashMap<>();

        @Override
        public void addRecipeCatalyst(class_1935 ingredient, RecipeType<?>... recipeTypes) {
            for (RecipeType<?> type : recipeTypes) {
                // Records only; JEI would show the item as each type's catalyst.
                catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(ingredient);
            }
        }
    }
}
