// Stand-in for JEI's IRecipeSlotsView: a view of a drawn recipe's slots; Stope reads none of it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
