package us.ixdador.stope.api.recipeviewer;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_3955;
import net.minecraft.class_3956;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.recipeviewer.RecipeViewerContent;

/**
 * The ways an item appears in Stope's recipe viewers: entries, info pages, categories
 * and workstations.
 */
@ApiStatus.Experimental
public final class RecipeViewers {

    /**
     * Static access only; no instances.
     */
    private RecipeViewers() {}

    /**
     * Hides the stacks {@code stacks} returns from the recipe viewers' lists.
     */
    public static void hide(Supplier<? extends Collection<class_1799>> stacks) {
        // Only the supplier is null-checked here. The stacks are whatever it returns.
        RecipeViewerContent.entries.hide(Objects.requireNonNull(stacks, "stacks"));
    }

    /**
     * Adds an info page describing {@code item}, made of the given lines; at least one
     * line is required.
     */
    public static void info(Supplier<? extends class_1935> item, class_2561... lines) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(lines, "lines");
        // An empty page is rejected. The loop then names a null line before List.of would reject
        // it with no message.
        if (lines.length == 0) {
            throw new IllegalArgumentException("RecipeViewers.info: a page needs at least one line");
        }
        for (class_2561 line : lines) {
            Objects.requireNonNull(line, "RecipeViewers.info: a null line");
        }
        // List.of copies the array, so later writes to the caller's array do not reach the page.
        RecipeViewerContent.entries.page(new RecipeViewerContent.InfoPage(item, List.of(lines)));
    }

    /**
     * Adds a category for a recipe type, laid out by {@code layout} built with
     * {@link CategoryLayout#builder}.
     */
    public static <R extends class_1860<?>> void category(
        Supplier<? extends class_3956<R>> type,
        CategoryLayout<R> layout
    ) {
        // The layout was already checked at build(), so its slots fit the panel and do not
        // overlap.
        RecipeViewerContent.addCategory(new RecipeViewerContent.Category<>(
            Objects.requireNonNull(type, "type"),
            Objects.requireNonNull(layout, "layout").spec()
        ));
    }

    /** Adds {@code item} as a workstation for the recipes of {@code type}. */
    public static void workstation(
        Supplier<? extends class_3956<?>> type,
        Supplier<? extends class_1935> item
    ) {
        // Adds a workstation apart from the ones a category layout lists.
        RecipeViewerContent.addWorkstation(new RecipeViewerContent.Workstation(
            Objects.requireNonNull(type, "type"),
            Objects.requireNonNull(item, "item")
        ));
    }

    /**
     * Adds the crafting recipes the supplier returns as crafting examples.
     */
    public static void craftingExamples(Supplier<? extends Collection<? extends class_3955>> recipes) {
        RecipeViewerContent.addCraftingExamples(Objects.requireNonNull(recipes, "recipes"));
    }
}
