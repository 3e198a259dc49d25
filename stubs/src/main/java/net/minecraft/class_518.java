// Stand-in for Minecraft 1.20.1's RecipeBookProvider (yarn
// net.minecraft.client.gui.screen.recipebook.RecipeBookProvider): a screen with a recipe book.
package net.minecraft;

public interface class_518 {
    class_507 method_2659();
}
