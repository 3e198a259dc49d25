// Stand-in for JEI's RecipeTypes: JEI's recipe types for the vanilla recipe kinds, each under the vanilla
// recipe type's id. Kinds that Stope only names as RecipeType<?> are typed by the plain recipe class.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3955;

public final class RecipeTypes {
    public static final RecipeType<class_3955> CRAFTING =
            new RecipeType<>(new class_2960("minecraft", "crafting"), class_3955.class);
    public static final RecipeType<class_1860<?>> SMELTING = vanilla("smelting");
    public static final RecipeType<class_1860<?>> BLASTING = vanilla("blasting");
    public static final RecipeType<class_1860<?>> SMOKING = vanilla("smoking");
    public static final RecipeType<class_1860<?>> CAMPFIRE_COOKING = vanilla("campfire_cooking");
    public static final RecipeType<class_1860<?>> STONECUTTING = vanilla("stonecutting");
    public static final RecipeType<class_1860<?>> SMITHING = vanilla("smithing");

    private RecipeTypes() {
    }

    @SuppressWarnings("unchecked")
    private static RecipeType<class_1860<?>> vanilla(String path) {
        return new RecipeType<>(new class_2960("minecraft", path), (Class<class_1860<?>>) (Class<?>) class_1860.class);
    }
}
