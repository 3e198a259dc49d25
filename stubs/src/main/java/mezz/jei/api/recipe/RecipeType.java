// Stand-in for JEI's RecipeType: a recipe category's id.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public final class RecipeType<T> {
    private final class_2960 uid;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        // recipeClass is dropped, unlike JEI.
        this.uid = uid;
    }

    public class_2960 getUid() {
        return uid;
    }
}
