// Stand-in for JEI's IFocusGroup: the ingredients the player focused on; Stope reads none of it.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
