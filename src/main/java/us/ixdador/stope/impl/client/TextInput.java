package us.ixdador.stope.impl.client;

import java.util.List;

import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_465;
import net.minecraft.class_507;
import net.minecraft.class_518;

import us.ixdador.stope.impl.client.mixin.RecipeBookComponentAccessor;
import us.ixdador.stope.impl.client.recipeviewer.ViewerSearch;

/**
 * Tells whether a text field on a handled screen is taking input: the focused leaf, the screen's widgets, the recipe
 * book's search box, or a recipe viewer search.
 */
public final class TextInput {

	/** Bound on how many nested focus groups are followed, so focus cycles can't loop forever. */
	private static final int MAX_DEPTH = 16;

	private TextInput() {
	}

	public static boolean isTyping(class_465<?> screen) {
		class_364 focused = screen.method_25399();
		class_364 leaf = focused;
		int depth = 0;
		// Follows nested focus down to the leaf. The depth cap keeps a focus cycle from looping.
		while (depth < MAX_DEPTH && leaf instanceof class_4069 group) {
			leaf = group.method_25399();
			depth++;
		}
		if (takesText(leaf)) return true;

		List<? extends class_364> widgets = screen.method_25396();
		// Any text widget among the screen's children counts, not only the focused one.
		for (int i = 0; i < widgets.size(); i++) {
			if (takesText(widgets.get(i))) return true;
		}

		if (screen instanceof class_518 withBook) {
			class_507 book = withBook.method_2659();
			// The book's search box counts only when the book itself holds focus and method_2605
			// is true.
			if (book != null && book == focused && book.method_2605() && takesText(((RecipeBookComponentAccessor) book).stope$searchBox())) return true;
		}

		// Recipe viewer search fields aren't among the screen's widgets.
		return ViewerSearch.anyFocused();
	}

	private static boolean takesText(class_364 widget) {
		// A null widget fails instanceof and yields false.
		return widget instanceof class_342 box && box.method_20315();
	}
}
