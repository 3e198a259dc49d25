/*
 * Connects Stope's recipe viewer content to REI. Construction registers a search-focus probe under
 * the REI key. registerCategories adds one category per shown entry with its workstations, then
 * sends each extra station to Stope's category of that id, or else to REI's vanilla one.
 * registerDisplays adds information pages, recipe displays and crafting examples. Recipe displays
 * come from fresh category objects whose identifiers equal those of the registered ones, which is
 * how each display finds its category.
 */
package us.ixdador.stope.impl.client.recipeviewer;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.entry.filtering.base.BasicFilteringRule;
import me.shedaniel.rei.api.client.gui.widgets.TextField;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import me.shedaniel.rei.plugin.common.displays.DefaultInformationDisplay;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCraftingDisplay;

import us.ixdador.stope.impl.recipeviewer.RecipeViewerContent;

/** REI plugin exposing Stope's recipe viewer content. */
public class StopeReiPlugin implements REIClientPlugin {

    public StopeReiPlugin() {
        // ViewerSearch keeps one probe per key, so building the plugin again replaces the old
        // probe. The probe reports false while REI has no search field.
        ViewerSearch.set(ViewerSearch.REI, () -> {
            TextField search = REIRuntime.getInstance().getSearchTextField();
            return search != null && search.isFocused();
        });
    }

    @Override
    public void registerBasicEntryFiltering(BasicFilteringRule<?> rule) {
        // Hidden entries are built only when REI calls the supplier.
        rule.hide(StopeReiPlugin::hiddenEntries);
    }

    @Override
    public void registerCategories(CategoryRegistry registry) {
        for (RecipeViewerContent.Shown<?> shown : RecipeViewerContent.categories()) {
            StopeReiCategory<?> rei = new StopeReiCategory<>(shown);
            registry.add(rei);
            // Each layout workstation goes on the category it was declared with.
            for (Supplier<? extends net.minecraft.class_1935> station : shown.layout().workstations()) {
                registry.addWorkstations(rei.getCategoryIdentifier(),
                        EntryStack.of(VanillaEntryTypes.ITEM, new net.minecraft.class_1799(station.get())));
            }
        }

        // Extra workstations go to Stope's own category for their recipe type if there
        // is one, otherwise to REI's vanilla category for it.
        Set<net.minecraft.class_2960> mine = new HashSet<>();
        // Ids are collected first so that each station below is checked against every Stope
        // category.
        for (RecipeViewerContent.Shown<?> shown : RecipeViewerContent.categories())
            mine.add(shown.id());
        for (RecipeViewerContent.Station station : RecipeViewerContent.workstations()) {
            // A Stope category with the station's type id takes precedence over REI's vanilla one.
            var category = mine.contains(station.typeId()) ? CategoryIdentifier.of(station.typeId())
                    : vanillaCategory(station.typeId());
            // The station is reported and skipped when neither lookup finds a category; later
            // stations are still handled.
            if (category == null) {
                RecipeViewerContent.unknownCategory(station);
                continue;
            }
            registry.addWorkstations(category,
                    EntryStack.of(VanillaEntryTypes.ITEM, new net.minecraft.class_1799(station.item())));
        }
    }

    /** REI's category for a vanilla recipe type, or null when the type is not a vanilla one. */
    private static CategoryIdentifier<?> vanillaCategory(net.minecraft.class_2960 typeId) {
        RecipeViewerContent.Vanilla vanilla = RecipeViewerContent.Vanilla.of(typeId);
        if (vanilla == null)
            return null;
        // Each Vanilla constant maps to REI's default plugin category in the minecraft namespace,
        // for example CAMPFIRE_COOKING to plugins/campfire.
        return CategoryIdentifier.of("minecraft", switch (vanilla) {
            case SMELTING -> "plugins/smelting";
            case BLASTING -> "plugins/blasting";
            case SMOKING -> "plugins/smoking";
            case CAMPFIRE_COOKING -> "plugins/campfire";
            case STONECUTTING -> "plugins/stone_cutting";
            case SMITHING -> "plugins/smithing";
            case CRAFTING -> "plugins/crafting";
        });
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // One information display per page, keyed and titled by the page's item stack.
        for (RecipeViewerContent.InfoPage page : RecipeViewerContent.entries.pages()) {
            var stack = new net.minecraft.class_1799(page.item().get());
            registry.add(DefaultInformationDisplay
                    .createFromEntry(EntryStack.of(VanillaEntryTypes.ITEM, stack), stack.method_7964())
                    .lines(page.lines()));
        }

        // The recipe list is only fetched when some category is shown.
        List<RecipeViewerContent.Shown<?>> categories = RecipeViewerContent.categories();
        if (!categories.isEmpty()) {
            // Fetched once and shared by every category in the loop.
            var worldRecipes = registry.getRecipeManager().method_8126();
            for (RecipeViewerContent.Shown<?> shown : categories)
                addDisplays(registry, shown, worldRecipes);
        }

        // Examples are wrapped as REI's default crafting displays, so no Stope category is
        // involved.
        for (net.minecraft.class_3955 example : RecipeViewerContent.craftingExamples())
            registry.add(DefaultCraftingDisplay.of(example));
    }

    @Override
    public void registerExclusionZones(ExclusionZones zones) {
        // With no zones anywhere, this returns an empty list before collecting anything.
        zones.register(ScreenZones.CONTAINER_SCREENS, screen -> {
            // With no zones anywhere, no list is built for the screen.
            if (!ScreenZones.any()) return List.of();
            var areas = new java.util.ArrayList<Rectangle>();
            // Each zone reported for the screen becomes one Rectangle.
            ScreenZones.collect(screen, (x, y, w, h) -> areas.add(new Rectangle(x, y, w, h)));
            return areas;
        });
    }

    /** Generic helper so a category and the recipes it displays share one recipe type. */
    private static <R extends net.minecraft.class_1860<?>> void addDisplays(
            DisplayRegistry registry, RecipeViewerContent.Shown<R> shown,
            Collection<net.minecraft.class_1860<?>> worldRecipes) {
        // The type parameter ties this category to the recipes eachRecipe passes in. Its
        // identifier matches the registered category because both come from shown.id().
        StopeReiCategory<R> rei = new StopeReiCategory<>(shown);
        // Every recipe that eachRecipe hands back becomes one registered display.
        shown.eachRecipe(worldRecipes, recipe -> registry.add(rei.display(recipe)));
    }

    private static Collection<EntryStack<?>> hiddenEntries() {
        List<net.minecraft.class_1799> hidden = RecipeViewerContent.entries.hidden();
        // Sized to the hidden list because each stack becomes exactly one item entry.
        List<EntryStack<?>> entries = new java.util.ArrayList<>(hidden.size());
        for (net.minecraft.class_1799 stack : hidden)
            entries.add(EntryStack.of(VanillaEntryTypes.ITEM, stack));
        return entries;
    }
}
