// Stand-in for Minecraft 1.20.1's RecipeType (yarn net.minecraft.recipe.RecipeType): a kind of recipe, told
// apart by identity. The crafting type is registered into the recipe type registry as the game does.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3955> field_17545 = method_17726("crafting");

    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return class_2378.method_10230(class_7923.field_41188, new class_2960(id), new class_3956<T>() {
            @Override
            public String toString() {
                return id;
            }
        });
    }
}
