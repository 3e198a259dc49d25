// Stand-in for JEI's IIngredientManager. Recorder keeps the ingredients removed at runtime, per type.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientType;

public interface IIngredientManager {
    <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients);

    class Recorder implements IIngredientManager {
        public final Map<IIngredientType<?>, List<Object>> removed = new LinkedHashMap<>();

        @Override
        public <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients) {
            // Records only, unlike JEI, which takes the ingredients out of its shown list.
            removed.computeIfAbsent(ingredientType, type -> new ArrayList<>()).addAll(ingredients);
        }
    }
}
