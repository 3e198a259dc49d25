package us.ixdador.stope.impl.client.recipeviewer;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1869;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_465;
import net.minecraft.class_5455;
import net.minecraft.class_7923;

import us.ixdador.stope.impl.StopeIds;
import us.ixdador.stope.impl.recipeviewer.RecipeViewerContent;

/**
 * The EMI entrypoint. The EMI bridge over {@link RecipeViewerContent}: every shown category becomes a custom
 * EMI category, info pages become {@link EmiInfoRecipe}s, hidden stacks are removed, and container screens
 * get exclusion areas from {@link ScreenZones}.
 * <p>
 * The search bridge goes through {@link EmiApi#isSearchFocused()}.
 *
 * @see StopeJeiPlugin
 */
@EmiEntrypoint
public final class StopeEmiPlugin implements EmiPlugin
{
    /** Width of the vanilla crafting grid. */
    private static final int CRAFTING_GRID = 3;

    @Override
    public void register(EmiRegistry registry)
    {
        ViewerSearch.set(ViewerSearch.EMI, EmiApi::isSearchFocused);

        List<class_1799> hiddenStacks = RecipeViewerContent.entries.hidden();
        // When nothing is hidden, no removal predicate is registered at all.
        if (!hiddenStacks.isEmpty()) {
            registry.removeEmiStacks(stack -> RecipeViewerContent.isHidden(hiddenStacks, stack.getItemStack()));
        }

        // One counter runs across all pages, not one per item, so two pages for the same item
        // still get distinct ids such as .../0 and .../1.
        int infoSn = 0;
        for (RecipeViewerContent.InfoPage page : RecipeViewerContent.entries.pages()) {
            class_1792 item = page.item().get().method_8389();
            class_2960 itemId = class_7923.field_41178.method_10221(item);
            // info pages have no id of their own, so one is synthesized from the item id and the page index
            class_2960 id = StopeIds.id("/info/" + itemId.method_12836() + "/" + itemId.method_12832() + "/" + infoSn++);
            registry.addRecipe(new EmiInfoRecipe(List.of(EmiStack.of(item)), page.lines(), id));
        }

        List<RecipeViewerContent.Shown<?>> categories = RecipeViewerContent.categories();
        // categories made here, by type id, for the workstation lookup below
        Map<class_2960, EmiRecipeCategory> made = new HashMap<>();
        // The recipe collection and registries are fetched only when there is at least one
        // category.
        if (!categories.isEmpty()) {
            Collection<class_1860<?>> all = registry.getRecipeManager().method_8126();
            class_5455 registries = ClientRegistries.get();
            for (RecipeViewerContent.Shown<?> shown : categories) {
                // If two categories share an id, the later one replaces the earlier in made, so
                // workstations bind to the last one.
                made.put(shown.id(), addCategory(registry, shown, all, registries));
            }
        }

        // This must run after the category loop, which fills made. An id found in neither made nor
        // the vanilla mapping is reported and skipped.
        for (RecipeViewerContent.Station station : RecipeViewerContent.workstations()) {
            // own category first, vanilla second
            EmiRecipeCategory category = made.get(station.typeId());
            if (category == null) {
                category = vanillaCategory(station.typeId());
            }
            if (category == null) {
                RecipeViewerContent.unknownCategory(station);
                continue;
            }
            registry.addWorkstation(category, EmiStack.of(station.item()));
        }

        for (class_3955 example : RecipeViewerContent.craftingExamples()) {
            registry.addRecipe(craftingExample(example));
        }

        registry.addGenericExclusionArea((screen, out) -> {
            // zones are only collected for container screens
            if (screen instanceof class_465<?> container && ScreenZones.any()) {
                // Zones of non-positive size never arrive here, because ScreenZones filters them
                // before this lambda sees them.
                ScreenZones.collect(container, (x, y, width, height) -> out.accept(new Bounds(x, y, width, height)));
            }
        });
    }

    /**
     * The vanilla {@link RecipeViewerContent.Vanilla} types as EMI's own vanilla categories.
     * {@code null} for any other id, which falls through to {@link RecipeViewerContent#unknownCategory}.
     */
    private static EmiRecipeCategory vanillaCategory(class_2960 typeId)
    {
        RecipeViewerContent.Vanilla vanilla = RecipeViewerContent.Vanilla.of(typeId);
        if (vanilla == null) {
            return null;
        }
        // No default branch. Adding a Vanilla constant fails compilation here until it is mapped.
        return switch (vanilla) {
            case CRAFTING -> VanillaEmiRecipeCategories.CRAFTING;
            case SMELTING -> VanillaEmiRecipeCategories.SMELTING;
            case BLASTING -> VanillaEmiRecipeCategories.BLASTING;
            case SMOKING -> VanillaEmiRecipeCategories.SMOKING;
            case CAMPFIRE_COOKING -> VanillaEmiRecipeCategories.CAMPFIRE_COOKING;
            case STONECUTTING -> VanillaEmiRecipeCategories.STONECUTTING;
            case SMITHING -> VanillaEmiRecipeCategories.SMITHING;
        };
    }

    /**
     * A shown category as a custom EMI category, every {@link us.ixdador.stope.impl.recipeviewer.LayoutSpec}-declared
     * workstation registered to it, and every matching recipe added as a {@link StopeEmiRecipe}.
     */
    private static <R extends class_1860<?>> EmiRecipeCategory addCategory(EmiRegistry registry,
                                                                                          RecipeViewerContent.Shown<R> shown,
                                                                                          Collection<class_1860<?>> all,
                                                                                          class_5455 registries)
    {
        class_2561 title = shown.layout().title();
        // The icon is the first declared workstation. A layout with no workstations makes get(0)
        // throw.
        EmiRecipeCategory emi = new EmiRecipeCategory(shown.id(),
                EmiStack.of(shown.layout().workstations().get(0).get())) {
            @Override
            public class_2561 getName() {
                return title;
            }
        };
        // The category is added before the workstations and recipes that refer to it.
        registry.addCategory(emi);
        for (Supplier<? extends class_1935> station : shown.layout().workstations()) {
            registry.addWorkstation(emi, EmiStack.of(station.get()));
        }
        shown.eachRecipe(all, recipe -> registry.addRecipe(new StopeEmiRecipe<>(emi, shown.layout(), recipe, registries)));
        return emi;
    }

    /**
     * A vanilla crafting recipe (shaped or shapeless) as an {@link EmiCraftingRecipe} in EMI's crafting category.
     */
    private static EmiCraftingRecipe craftingExample(class_3955 recipe)
    {
        List<class_1856> ingredients = recipe.method_8117();
        List<EmiIngredient> grid = new ArrayList<>();
        boolean shaped = recipe instanceof class_1869;
        if (recipe instanceof class_1869 shape) {
            // each row is padded with empty slots to the full grid width
            for (int row = 0; row < shape.method_8158(); row++) {
                for (int column = 0; column < CRAFTING_GRID; column++) {
                    // Ingredients are row-major, with method_8150 entries per row. For width 2,
                    // row 1 column 0 reads index 2, and column 2 becomes EMPTY.
                    grid.add(column < shape.method_8150()
                            ? EmiIngredient.of(ingredients.get(row * shape.method_8150() + column))
                            : EmiStack.EMPTY);
                }
            }
        }
        else {
            // shapeless
            for (class_1856 ingredient : ingredients) {
                // Shapeless ingredients keep their order and get no padding.
                grid.add(EmiIngredient.of(ingredient));
            }
        }

        class_2960 id = recipe.method_8114();
        // The final argument is EMI's shapeless flag, hence !shaped. The id keeps the namespace
        // and prefixes the path, so ns:foo becomes ns:/crafting_example/foo.
        return new EmiCraftingRecipe(grid, EmiStack.of(recipe.method_8110(ClientRegistries.get())),
                new class_2960(id.method_12836(), "/crafting_example/" + id.method_12832()), !shaped);
    }
}
