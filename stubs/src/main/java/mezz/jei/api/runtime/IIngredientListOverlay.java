// Stand-in for JEI's IIngredientListOverlay: the ingredient list beside a screen, as far as its focus.
package mezz.jei.api.runtime;

public interface IIngredientListOverlay {
    boolean hasKeyboardFocus();
}
