// Stand-in for EMI's VanillaEmiRecipeCategories: EMI's categories for the vanilla recipe kinds, each under
// the vanilla recipe type's id.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_2960;

public final class VanillaEmiRecipeCategories {
    public static EmiRecipeCategory CRAFTING = vanilla("crafting");
    public static EmiRecipeCategory SMELTING = vanilla("smelting");
    public static EmiRecipeCategory BLASTING = vanilla("blasting");
    public static EmiRecipeCategory SMOKING = vanilla("smoking");
    public static EmiRecipeCategory CAMPFIRE_COOKING = vanilla("campfire_cooking");
    public static EmiRecipeCategory STONECUTTING = vanilla("stonecutting");
    public static EmiRecipeCategory SMITHING = vanilla("smithing");

    private VanillaEmiRecipeCategories() {
    }

    private static EmiRecipeCategory vanilla(String path) {
        // Every category gets EmiStack.EMPTY as its icon here, where EMI gives each its
        // workstation's stack.
        return new EmiRecipeCategory(new class_2960("minecraft", path), EmiStack.EMPTY);
    }
}
