// Stand-in for Minecraft 1.20.1's RecipeBookWidget (yarn
// net.minecraft.client.gui.screen.recipebook.RecipeBookWidget): keeps whether it is open and its search
// box; recipes and drawing are not rebuilt.
package net.minecraft;

public class class_507 implements class_364 {
    protected class_342 field_3089;
    protected boolean open;

    public boolean method_2605() {
        return open;
    }
}
